package com.dorralia.tgengine.util;

import android.graphics.Bitmap;

import com.dorralia.tgengine.resource.BitmapLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Stretch regions read from the black markers of a theme image shipped with a game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NinePatchUtilsTest {

    private static String regions(List<StretchRegion> regions) {
        StringBuilder text = new StringBuilder();
        for (StretchRegion region : regions) {
            text.append(region.start).append('-').append(region.end).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void readsStretchRegionsFromTheMarkedBorder() {
        // A 14x14 source: black at x 5..8 on the top row and y 5..8 in the left column.
        Bitmap bitmap = BitmapLoader.loadBitmap("night_station", "btn_timeline_default_option_selected.9.png");
        NinePatchRegions regions = NinePatchUtils.computeStretchRegions(bitmap);
        // Regions are in pixels of the image without its one-pixel border, end exclusive: markers
        // at x 5..8 give 4-8.
        assertEquals("4-8", regions(regions.horizontalRegions));
        assertEquals("4-8", regions(regions.verticalRegions));

        // Runs at both ends of the border; corner pixels are not markers.
        Bitmap marked = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // x 0 is a corner and is ignored; markers at 1, 3-4 and 6 become 0, 2-3 and 5 once the
        // border is removed.
        for (int x : new int[]{0, 1, 3, 4, 6}) {
            marked.setPixel(x, 0, 0xFF000000);
        }
        // y 4 in a 6-high image is y 3 inside the border, giving 3-4.
        marked.setPixel(0, 4, 0xFF000000);
        NinePatchRegions edges = NinePatchUtils.computeStretchRegions(marked);
        assertEquals("0-1 2-4 5-6", regions(edges.horizontalRegions));
        assertEquals("3-4", regions(edges.verticalRegions));
        // Cropping removes one pixel on each side, so 8 wide becomes 6.
        assertEquals(6, NinePatchUtils.cropBorder(marked).getWidth());
    }
}
