/*
 * Stand-in for android.support.v4.content.ContextCompat (support-v4, served only outside Maven
 * Central): the drawable comes from the context's own theme-aware lookup.
 */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        // Needs API 21 here, unlike ContextCompat, which falls back on older versions.
        return context.getDrawable(id);
    }
}
