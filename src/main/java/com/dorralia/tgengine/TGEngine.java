/*
 * Static entry point that wires the engine to the host Application: onAttachToApplication must run
 * before any helper call that needs a context, and setLauncherActivity stores the launcher class
 * in GameConfig.
 */
package com.dorralia.tgengine;

import android.app.Activity;
import android.app.Application;

import com.dorralia.tgengine.app.ResourceHelper;
import com.dorralia.tgengine.app.SharedPreferencesHelper;
import com.dorralia.tgengine.config.GameConfig;
import com.dorralia.tgengine.modules.ModuleInitializer;

public class TGEngine {

    public static void onAttachToApplication(Application application) {
        ResourceHelper.attach(application);
        SharedPreferencesHelper.attach(application);
        ModuleInitializer.initialize(application);
    }

    public static void setLauncherActivity(Class<? extends Activity> clazz) {
        GameConfig.setLauncherActivityClass(clazz);
    }
}
