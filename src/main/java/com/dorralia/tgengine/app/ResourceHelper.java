/*
 * Holds the application context given by attach and exposes it, its assets, its resources and its
 * strings, with each accessor throwing IllegalStateException until attach has run. getDrawable
 * first resolves a name as a nine-patch image of the current game, which BitmapLoader loads and
 * NinePatchUtils converts, and caches it by game and file name. If that fails it falls back to the
 * app's own drawable resource of that name.
 */
package com.dorralia.tgengine.app;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorralia.tgengine.resource.BitmapLoader;
import com.dorralia.tgengine.util.NinePatchUtils;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import java.util.WeakHashMap;

/**
 * Helper class to access global application resources
 */
public class ResourceHelper {

    private static Context appContext;
    /**
     * The keys are weak and these formatted key strings are referenced only here, so an entry can
     * be dropped after garbage collection and is then simply reloaded.
     */
    private static WeakHashMap<String, Drawable> drawableCache = new WeakHashMap<>();

    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("ResourceHelper have not attach to an application, " +
                    "please call TGEngine.onAttachToApplication() first.");
        }

        return appContext;
    }

    /**
     * Returns null for a null or empty name, or when neither a game image nor an app drawable of
     * that name exists.
     */
    public static Drawable getDrawable(String drawableName) {

        Drawable drawable = null;

        if (!TextUtils.isEmpty(drawableName)) {
            String gameId = getCurrentGameId();

            if (!TextUtils.isEmpty(gameId)) { // load game drawable
                String fileName = String.format("%s.9.png", drawableName);
                // For name "bg" in game "g1" the file is "bg.9.png" and the key is "g1_bg.9.png",
                // so the same name in two games gets separate cache entries.
                String key = String.format("%s_%s", gameId, fileName);

                drawable = drawableCache.get(key);

                if (drawable == null) {
                    Bitmap bitmap = BitmapLoader.loadBitmap(gameId, fileName);

                    if (bitmap != null) {
                        drawable = NinePatchUtils.toNinePatchDrawable(getResources(), bitmap);
                    }

                    if (drawable != null) {
                        drawableCache.put(key, drawable);
                    }
                }
            }

            // Reached with no current game, or when the game file is missing or failed to decode;
            // getResources throws if attach has not run, so appContext is set when it is used
            // below.
            if (drawable == null) { // load system drawable

                int drawableId = getResources().getIdentifier(drawableName, "drawable", appContext.getPackageName());

                // getIdentifier returns 0 when no such drawable exists.
                if (drawableId > 0) {
                    drawable = android.support.v4.content.ContextCompat.getDrawable(appContext, drawableId);
                }
            }
        }

        return drawable;
    }

    public static String getString(int stringId) {
        if (appContext == null) {
            throw new IllegalStateException("ResourceHelper have not attach to an application, " +
                    "please call TGEngine.onAttachToApplication() first.");
        }

        return appContext.getString(stringId);
    }

    public static void attach(Application context) {
        appContext = context;
    }

    public static AssetManager getAssets() {
        if (appContext == null) {
            throw new IllegalStateException("ResourceHelper have not attach to an application, " +
                    "please call TGEngine.onAttachToApplication() first.");
        }

        return appContext.getAssets();
    }

    public static Resources getResources() {
        if (appContext == null) {
            throw new IllegalStateException("ResourceHelper have not attach to an application, " +
                    "please call TGEngine.onAttachToApplication() first.");
        }

        return appContext.getResources();
    }

    /**
     * Returns an empty string when no game is running, which makes getDrawable skip the game
     * lookup.
     */
    private static String getCurrentGameId() {
        GameModel gameModel = GameRuntime.getInstance().getCurrentGame();

        if (gameModel == null) {
            return "";
        }

        return gameModel.getObjectId();
    }
}
