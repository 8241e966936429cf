/*
 * Stand-in for cn.sharesdk.framework.ShareSDK (ShareSDK 2.x entry point): hands out the platform
 * for a name after initSDK.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static Context sContext;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
        Log.i("ShareSDK", "initSDK " + sContext.getPackageName());
    }

    /**
     * Returns null for an unknown name or before initSDK.
     */
    public static Platform getPlatform(String name) {
        if (sContext == null) {
            return null;
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        }
        return null;
    }
}
