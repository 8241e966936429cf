/*
 * Application base class whose onCreate publishes itself in the static instance field, attaches
 * the engine helpers, then registers a lifecycle listener that is handed this application.
 */
package com.dorralia.tgengine.base;

import android.app.Activity;
import android.app.Application;

import com.dorralia.tgengine.TGEngine;

public class TGApplication extends Application {

    public static TGApplication instance;

    Activity currentActivity;
    int activityCount = 0;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        TGEngine.onAttachToApplication(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }
}
