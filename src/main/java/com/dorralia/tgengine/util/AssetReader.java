/*
 * Reads an asset file into one string line by line and drops the line terminators, so "a\nb"
 * yields "ab".
 */
package com.dorralia.tgengine.util;

import com.dorralia.tgengine.app.ResourceHelper;
import com.dorralia.tgengine.debug.DebugSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

    /**
     * Does not throw for a missing or unreadable asset: the error is printed only when
     * DebugSettings.debugEnabled is set, and the text read so far, often empty, is returned. The
     * finally block closes the reader and the stream whether or not reading failed.
     */
    public static String readAsset(String assetFileName) {

        StringBuilder assetString = new StringBuilder("");
        BufferedReader bufferedReader = null;
        InputStream inputStream = null;

        try {
            inputStream = ResourceHelper.getAssets().open(assetFileName);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            String line;

            while ((line = bufferedReader.readLine()) != null) {
                assetString.append(line);
            }
        } catch (Exception e) {
            if (DebugSettings.debugEnabled) {
                e.printStackTrace(System.err);
            }
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return assetString.toString();
    }
}
