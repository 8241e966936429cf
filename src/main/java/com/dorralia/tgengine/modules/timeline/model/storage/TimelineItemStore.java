/*
 * Saves, loads and deletes the timeline items of one scene, kept as a file named by the scene ID
 * inside a subdirectory of the app's files directory. Saving wraps each item in a TimelineItemBox
 * holding its class and its JSON from TimelineItemHelper, skipping blacklisted classes; loading
 * reads the boxes back and rebuilds each item as its recorded class. The public methods build and
 * check the path, then hand the absolute path to the private path-based versions.
 */
package com.dorralia.tgengine.modules.timeline.model.storage;

import android.content.Context;
import android.text.TextUtils;

import com.dorralia.tgengine.app.ResourceHelper;
import com.dorralia.tgengine.modules.timeline.model.helper.TimelineItemHelper;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;
import com.dorralia.tgengine.util.DebugLog;
import com.dorralia.tgengine.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TimelineItemStore {
    /**
     * Classes listed here are never written by saveTimelineItems; the list is filled once in the
     * static block and only read afterward.
     */
    private static final List<Class<? extends TimelineItem>> sBlackListOfClass = new ArrayList<>();

    static {
        sBlackListOfClass.add(TimelineLoadingItem.class);
    }

    /**
     * Does nothing when either argument is empty or the subdirectory is missing; whether the
     * delete succeeded is not reported.
     */
    public static void deleteTimelineItems(String sceneID, String filesSubDirPath) {
        if (!TextUtils.isEmpty(sceneID) && !TextUtils.isEmpty(filesSubDirPath)) {
            Context context = ResourceHelper.getContext();

            File filesSubDir = new File(context.getFilesDir(), filesSubDirPath);
            if (filesSubDir.exists() && filesSubDir.isDirectory()) {
                File timelineItemFile = new File(filesSubDir, sceneID);
                FileUtils.delete(timelineItemFile.getAbsolutePath());
            }
        }
    }

    /**
     * Returns null for an empty path or when FileUtils.readList gives null, and an empty list for
     * a file with no boxes. Each box's stored class picks the subclass that fromJson builds, so
     * items come back in saved order as their concrete types.
     */
    private static List<TimelineItem> getTimelineItems(String path) {
        List<TimelineItem> items = null;

        if (!TextUtils.isEmpty(path)) {
            List<TimelineItemBox> boxedItems = FileUtils.readList(path, TimelineItemBox.class);
            if (boxedItems != null) {
                items = new ArrayList<TimelineItem>(boxedItems.size());
                for (TimelineItemBox boxedItem : boxedItems) {
                    Class classInfo = boxedItem.getClassInfo();
                    String jsonStr = boxedItem.getBoxedItem();
                    TimelineItem item = TimelineItemHelper.fromJson(jsonStr, classInfo);
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Returns null unless both arguments are non-empty, the subdirectory exists and the scene file
     * is a regular file, so callers must tell a missing file (null) from an empty saved list.
     */
    public static List<TimelineItem> getTimelineItems(String sceneID, String filesSubDirPath) {
        List<TimelineItem> items = null;

        if (!TextUtils.isEmpty(sceneID) && !TextUtils.isEmpty(filesSubDirPath)) {
            Context context = ResourceHelper.getContext();

            File filesSubDir = new File(context.getFilesDir(), filesSubDirPath);
            if (filesSubDir.exists() && filesSubDir.isDirectory()) {
                File timelineItemFile = new File(filesSubDir, sceneID);
                if (timelineItemFile.exists() && timelineItemFile.isFile()) {
                    items = getTimelineItems(timelineItemFile.getAbsolutePath());
                }
            }
        }
        return items;
    }

    // Check if item's class is in blacklist, no item will be added to list when items' class is in blacklist.
    private static boolean isClassInBlackList(Class<? extends TimelineItem> itemClass) {
        // Compares with equals, so only the exact listed class is skipped; a subclass of a listed
        // class is still saved.
        boolean inBlackList = false;

        for (Class blackItemClass : sBlackListOfClass) {
            if (blackItemClass.equals(itemClass)) {
                inBlackList = true;
                break;
            }
        }
        return inBlackList;
    }

    /**
     * Example: a list of a dialog, a loading and an ending item writes two boxes, dialog then
     * ending, because the loading item is blacklisted. A null list returns false without touching
     * the file, while a list whose items are all filtered out still writes an empty list.
     */
    private static boolean saveTimelineItems(List<? extends TimelineItem> items, String path) {
        boolean result = false;

        if (items == null) {
            result = false;
        } else {
            List<TimelineItemBox> boxedItems = new ArrayList<>(items.size());
            for (TimelineItem item : items) {
                Class classInfo = item.getClass();
                if (!isClassInBlackList(classInfo)) {
                    String json = TimelineItemHelper.toJson(item);
                    TimelineItemBox boxedItem = TimelineItemBox.boxItem(classInfo, json);
                    boxedItems.add(boxedItem);
                }
            }
            result = FileUtils.writeList(boxedItems, path);
            if (!result) {
                DebugLog.error("save timeline items fail");
            }
        }

        return result;
    }

    public static boolean saveTimelineItems(List<TimelineItem> items, String sceneID, String filesSubDirPath) {
        boolean result = false;

        if (TextUtils.isEmpty(sceneID) || TextUtils.isEmpty(filesSubDirPath) || items == null) {
            result = false;
        } else {
            Context context = ResourceHelper.getContext();

            File filesSubDir = new File(context.getFilesDir(), filesSubDirPath);
            // Creates only the last directory level and ignores whether mkdir succeeded.
            if (!filesSubDir.exists()) {
                filesSubDir.mkdir();
            }

            File timelineItemFile = new File(filesSubDir, sceneID);
            result = saveTimelineItems(items, timelineItemFile.getAbsolutePath());
        }

        return result;
    }
}
