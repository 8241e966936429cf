/*
 * Turns a raw .9.png bitmap, whose one-pixel border marks stretchable ranges, into a
 * NinePatchDrawable. toNinePatchDrawable scans the top row and left column for markers, crops the
 * border away, then serializes the regions into the chunk byte layout that NinePatchDrawable
 * accepts. The regions must be computed before cropping, because the crop removes the marker
 * pixels.
 */
package com.dorralia.tgengine.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class NinePatchUtils {

    /**
     * Drops one pixel on every side, so the bitmap must be at least 3 by 3; a smaller one gives a
     * zero or negative size and createBitmap throws.
     */
    public static Bitmap cropBorder(Bitmap bitmap) {
        return Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
    }

    public static NinePatchDrawable toNinePatchDrawable(Resources resources, Bitmap bitmap) {
        NinePatchRegions stretchRegions = NinePatchUtils.computeStretchRegions(bitmap);
        bitmap = NinePatchUtils.cropBorder(bitmap);
        return NinePatchUtils.createNinePatchDrawable(resources, bitmap,
                stretchRegions.horizontalRegions, stretchRegions.verticalRegions, null);
    }

    /**
     * Uses empty padding (a new Rect), and toNinePatchDrawable passes a null source name.
     */
    public static NinePatchDrawable createNinePatchDrawable(Resources resources, Bitmap bitmap,
                                                            List<StretchRegion> horizontalRegions,
                                                            List<StretchRegion> verticalRegions,
                                                            String srcName) {

        ByteBuffer chunk = buildChunkBuffer(horizontalRegions, verticalRegions);
        return new NinePatchDrawable(resources, bitmap, chunk.array(), new Rect(), srcName);
    }

    /**
     * Layout: 4 header bytes, 8 skipped, 16 of padding and 4 skipped (32 in all), then 8 bytes per
     * region for x and then y, then 9 color ints (36). One region each way gives 8 + 32 + 8 + 36 =
     * 84 bytes.
     */
    private static ByteBuffer buildChunkBuffer(List<StretchRegion> horizontalRegions, List<StretchRegion> verticalRegions) {
        final int chunkSize = horizontalRegions.size()*8 + 32 + verticalRegions.size()*8 + 36;
        // Native order, matching how the framework reads nine-patch chunks.
        final ByteBuffer chunk = ByteBuffer.allocate(chunkSize).order(ByteOrder.nativeOrder());

        chunk.put((byte)1); // always true
        // The counts are of boundaries, two per region, each stored as a single byte.
        chunk.put((byte) (horizontalRegions.size() * 2));
        chunk.put((byte) (verticalRegions.size() * 2));
        chunk.put((byte) 9); // always 9 colors

        chunk.putInt(0); // skip
        chunk.putInt(0); // skip

        // padding: usable region to place text or child, x1, x2, y1, y2

        for (int i = 0; i < 4; i++) {
            chunk.putInt(0);
        }

        chunk.putInt(0); // skip

        // x stretch regions

        for (StretchRegion region : horizontalRegions) {
            chunk.putInt(region.start);
            chunk.putInt(region.end);
        }

        // y stretch regions

        for (StretchRegion region : verticalRegions) {
            chunk.putInt(region.start);
            chunk.putInt(region.end);
        }

        // Nine color entries match the count written in the header, each set to the same value, 1.
        for (int i = 0; i < 9; i++) {
            chunk.putInt(1);
        }

        return chunk;
    }

    /**
     * Only exactly opaque black (alpha 255, RGB 0) marks a stretch pixel; the corner pixels are
     * skipped, and x or y minus 1 converts to cropped coordinates. Ends are exclusive: width 10
     * with black at x = 3 to 5 gives region (2, 5), which covers cropped columns 2 to 4.
     */
    public static NinePatchRegions computeStretchRegions(Bitmap bitmap) {

        // compute horizontal stretch regions

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        List<StretchRegion> horizontalRegions = new ArrayList<>();

        int regionBegin = -1;

        for (int x = 1; x < width - 1; x++) {
            int pixel = bitmap.getPixel(x, 0);
            int pixelAlpha = Color.alpha(pixel);
            int pixelRed = Color.red(pixel);
            int pixelGreen = Color.green(pixel);
            int pixelBlue = Color.blue(pixel);

            if (pixelAlpha == 255 && pixelRed == 0 && pixelGreen == 0 && pixelBlue == 0) {
                if (regionBegin == -1) {
                    regionBegin = x - 1;
                }
            } else if (regionBegin != -1) {
                StretchRegion region = new StretchRegion();

                region.start = regionBegin;
                region.end = x - 1;

                horizontalRegions.add(region);

                regionBegin = -1;
            }
        }

        // A run reaching the last inner pixel closes at width - 2, the cropped width: black at x =
        // 7 and 8 of 10 gives (6, 8).
        if (regionBegin != -1) {
            StretchRegion region = new StretchRegion();

            region.start = regionBegin;
            region.end = width - 2;

            horizontalRegions.add(region);
        }

        // Logs each region as (start, end) through DebugLog.
        for (StretchRegion region : horizontalRegions) {
            DebugLog.log(String.format("(%d, %d)", region.start, region.end));
        }

        // compute vertical stretch regions

        List<StretchRegion> verticalRegions = new ArrayList<>();

        regionBegin = -1;

        for (int y = 1; y < height - 1; y++) {
            int pixel = bitmap.getPixel(0, y);
            int pixelAlpha = Color.alpha(pixel);
            int pixelRed = Color.red(pixel);
            int pixelGreen = Color.green(pixel);
            int pixelBlue = Color.blue(pixel);

            if (pixelAlpha == 255 && pixelRed == 0 && pixelGreen == 0 && pixelBlue == 0) {
                if (regionBegin == -1) {
                    regionBegin = y - 1;
                }
            } else if (regionBegin != -1) {
                StretchRegion region = new StretchRegion();

                region.start = regionBegin;
                region.end = y - 1;

                verticalRegions.add(region);

                regionBegin = -1;
            }
        }

        if (regionBegin != -1) {
            StretchRegion region = new StretchRegion();

            region.start = regionBegin;
            region.end = height - 2;

            verticalRegions.add(region);
        }

        for (StretchRegion region : verticalRegions) {
            DebugLog.log(String.format("(%d, %d)", region.start, region.end));
        }

        NinePatchRegions stretchRegions = new NinePatchRegions();
        stretchRegions.horizontalRegions = horizontalRegions;
        stretchRegions.verticalRegions = verticalRegions;

        return stretchRegions;
    }
}
