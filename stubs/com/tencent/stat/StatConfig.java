/*
 * Stand-in for com.tencent.stat.StatConfig (Tencent MTA analytics, a service that cannot be
 * reached here). It keeps the flags it is given; StatService reads whether it is enabled.
 */
package com.tencent.stat;

public class StatConfig {

    private static boolean sDebugEnable;
    private static boolean sEnableStatService = true;
    private static boolean sAutoExceptionCaught;
    private static boolean sNativeCrashDebugEnable;
    private static boolean sEnableSmartReporting;
    private static String sInstallChannel;

    public static void setDebugEnable(boolean enable) {
        sDebugEnable = enable;
    }

    public static void setEnableStatService(boolean enable) {
        sEnableStatService = enable;
    }

    public static boolean isEnableStatService() {
        return sEnableStatService;
    }

    public static void setAutoExceptionCaught(boolean enable) {
        sAutoExceptionCaught = enable;
    }

    public static void setNativeCrashDebugEnable(boolean enable) {
        sNativeCrashDebugEnable = enable;
    }

    public static void setInstallChannel(String channel) {
        sInstallChannel = channel;
    }

    public static void setEnableSmartReporting(boolean enable) {
        sEnableSmartReporting = enable;
    }
}
