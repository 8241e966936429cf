/*
 * Decodes a game image either from a directory on the file system or from the APK assets, chosen
 * by the game file directory stored in preferences.
 */
package com.dorralia.tgengine.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dorralia.tgengine.app.ResourceHelper;
import com.dorralia.tgengine.config.GameConfig;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    /**
     * Returns null when gameId or fileName is empty, when the file is missing or cannot be
     * decoded, or when the asset cannot be opened.
     */
    public static Bitmap loadBitmap(String gameId, String fileName) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(fileName)) {

            String gameFileDirPath = GameConfig.getGameFileDirPath();

            // An empty directory and one given as an asset URL both select the assets branch,
            // where the path is relative: game "g1" with file "a.png" opens "g1/img/a.png".
            if (!TextUtils.isEmpty(gameFileDirPath)
                    && !gameFileDirPath.startsWith("file:///android_asset")) { // load from local path

                String filePath = String.format("%s/%s/img/%s",
                        GameConfig.getGameFileDirPath(), gameId, fileName);

                bitmap = BitmapFactory.decodeFile(filePath);
            } else { // load from assets
                try {

                    String assetPath = String.format("%s/img/%s", gameId, fileName);

                    InputStream inputStream = ResourceHelper.getAssets().open(assetPath);

                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    if (GameConfig.debugEnabled) {
                        e.printStackTrace(System.err);
                    }
                }
            }
        }

        return bitmap;
    }
}
