/*
 * Feeds the owning TGApplication's activityCount and currentActivity fields from the platform's
 * activity callbacks. Create and destroy move the count up and down; resume sets the front
 * activity and pause clears it.
 */
package com.dorralia.tgengine.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the application's count of live activities and the one in front, which the wake-up
 * receiver reads.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private TGApplication application;

    public ActivityLifecycleListener(TGApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Counted at creation, not at start, so a stopped activity still in the back stack stays
        // in the count until destroyed.
        application.activityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only if the pausing activity is still the current one, so a newer activity
        // already resumed is not wiped.
        if (application.currentActivity == activity) {
            application.currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        application.activityCount--;
    }
}
