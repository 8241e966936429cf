package com.dorralia.tgengine.util;

import android.util.Log;

import com.dorralia.tgengine.debug.DebugSettings;

/**
 * Engine log: messages are written only while DebugSettings.debugEnabled is on; errors always.
 */
public class DebugLog {
    /**
     * One tag for every engine message, so a log filter on it shows them all.
     */
    private static final String TAG = "TGEngine";

    public static void log(String message) {
        if (DebugSettings.debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
