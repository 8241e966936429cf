package com.dorralia.tgengine.util;

import android.content.Context;

public class DimensionUtil {

    /**
     * Rounds dp times the screen density, so at density 1 the value comes back unchanged.
     */
    public static int dpToPx(Context context, int dp) {
        // Example: 10 dp at density 2.625 gives 26.25, rounded to 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
