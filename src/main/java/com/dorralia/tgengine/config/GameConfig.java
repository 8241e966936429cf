/*
 * Process-wide static settings: the launcher Activity class set through TGEngine, a debug flag
 * read by BitmapLoader, and the game file directory read from default preferences, which is empty
 * when unset.
 */
package com.dorralia.tgengine.config;

import android.app.Activity;

import com.dorralia.tgengine.app.SharedPreferencesHelper;

public class GameConfig {

    public static Class<? extends Activity> launcherActivityClass;

    public static boolean debugEnabled = false;

    public static String getGameFileDirPath() {
        return SharedPreferencesHelper.getString("key_gameFileDirPath", "");
    }

    public static void setLauncherActivityClass(Class<? extends Activity> cls) {
        launcherActivityClass = cls;
    }

    public static Class<? extends Activity> getLauncherActivityClass() {
        return launcherActivityClass;
    }
}
