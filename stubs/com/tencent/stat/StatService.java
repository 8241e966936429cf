/*
 * Stand-in for com.tencent.stat.StatService (Tencent MTA analytics, a service that cannot be
 * reached here). Each event is logged with android.util.Log under the tag "MTA" with its
 * properties; nothing is logged while StatConfig has the service disabled.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {

    private static final String TAG = "MTA";

    /**
     * Returns false, logging nothing, while the service is disabled.
     */
    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        if (!StatConfig.isEnableStatService()) {
            return false;
        }
        Log.i(TAG, "start " + appKey + " sdk " + sdkVersion + " for " + context.getPackageName());
        return true;
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        if (!StatConfig.isEnableStatService()) {
            return;
        }
        Log.i(TAG, eventId + " " + properties);
    }
}
