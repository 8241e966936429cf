package com.dorralia.tgengine.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * Reads and writes lists of plain objects as JSON arrays in files.
 */
public class FileUtils {

    private static final Gson sGson = new Gson();

    public static boolean delete(String absolutePath) {
        // Gives false rather than throwing when the file is missing or cannot be removed.
        return new File(absolutePath).delete();
    }

    /**
     * Returns null when the file is missing or does not hold a JSON array of the given class.
     */
    public static <T> List<T> readList(String path, Class<T> clazz) {
        // Always reads UTF-8, the same as writeList, whatever the platform's default charset is.
        try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
            // An empty file also gives null here, from Gson, not an exception.
            return sGson.fromJson(reader, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (Exception e) {
            DebugLog.error("read list fail: " + path);
            return null;
        }
    }

    public static boolean writeList(List<?> list, String path) {
        // Opening the stream creates or truncates the file, so a failure after this point leaves
        // it empty or partly written.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
            sGson.toJson(list, writer);
            return true;
        } catch (Exception e) {
            DebugLog.error("write list fail: " + path);
            return false;
        }
    }
}
