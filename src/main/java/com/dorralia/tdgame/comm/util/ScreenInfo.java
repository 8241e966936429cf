/*
 * Caches the screen's pixel width and height in one process-wide instance, built from the first
 * context passed to getInstance. Later contexts are ignored and the fields are final, so the
 * values do not follow rotation or size changes.
 */
package com.dorralia.tdgame.comm.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once from the display metrics of the first context asked.
 */
public class ScreenInfo {

    private static ScreenInfo instance;

    private final int screenWidth;
    private final int screenHeight;

    private ScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Synchronized so that two first calls cannot each build an instance.
     */
    public synchronized static ScreenInfo getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenInfo(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
