/*
 * Checks ResourceHelper.getDrawable's lookup order while night_station is selected and again after
 * the runtime is stopped. The header name gives a NinePatchDrawable only while the game is
 * selected. The option button name gives a StateListDrawable in both states.
 */
package com.dorralia.tgengine.app;

import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import com.dorralia.tgengine.vendor.runtime.GameRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A theme drawable comes from the running game's nine-patch image, else from the app's drawables.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourceHelperTest {

    @Test
    public void gameNinePatchFirstThenAppDrawable() {
        GameRuntime.getInstance().selectGame("night_station");
        assertTrue(ResourceHelper.getDrawable("pic_timeline_default_header") instanceof NinePatchDrawable);
        assertTrue(ResourceHelper.getDrawable("btn_timeline_options") instanceof StateListDrawable);

        GameRuntime.getInstance().stop();
        // Once stopped, the header name has nothing to fall back to and gives null. The button
        // still resolves, so it is found among the app's drawables.
        assertNull(ResourceHelper.getDrawable("pic_timeline_default_header"));
        assertTrue(ResourceHelper.getDrawable("btn_timeline_options") instanceof StateListDrawable);
    }
}
