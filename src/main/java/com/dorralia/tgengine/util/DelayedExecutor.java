package com.dorralia.tgengine.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread after a delay given in seconds.
 */
public class DelayedExecutor {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Example: a delay of 1.5 posts the task 1500 ms from now.
     */
    public static boolean schedule(Runnable task, float delay) {
        // Returns false when the main looper is quitting. Fractions of a millisecond are cut off,
        // so 0.0005 gives 0.
        return sMainHandler.postDelayed(task, (long) (delay * 1000));
    }
}
