/*
 * Gives access to the app's default SharedPreferences through the context stored by attach;
 * getSharedPreferences throws IllegalStateException before attach, and getString returns the
 * stored string, or the given default when the key is absent.
 */
package com.dorralia.tgengine.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {

    private static Context appContext;

    public static SharedPreferences getSharedPreferences() {
        if (appContext == null) {
            throw new IllegalStateException("SharedPreferencesHelper have not attach to an application, " +
                    "please call TGEngine.onAttachToApplication() first.");
        }

        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static String getString(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public static void attach(Application context) {
        appContext = context;
    }
}
