/*
 * Turns timeline items to and from JSON through one shared parser, and classifies an item by
 * checking both its stored style and its concrete class. The parser is built once when the class
 * loads, with serializers for the game enums, dates and the item style, so every toJson and
 * fromJson call uses the same mapping. Callers choose the concrete subclass for fromJson
 * themselves; the storage code passes the class it recorded when saving.
 */
package com.dorralia.tgengine.modules.timeline.model.helper;

import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineAnimatingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineDialogItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineEndingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineHeaderItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineLoadingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineSleepingItem;
import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.modules.timeline.model.pojo.serializer.TimelineItenStyleSerializer;
import com.dorralia.tgengine.util.JsonParser;
import com.dorralia.tgengine.util.JsonParserBuilder;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.serializer.DateSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameDisplayTypeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGamePlayModeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameThemeSerializer;

import java.util.Date;

public class TimelineItemHelper {
    /**
     * Static and shared by every call; the registered serializers decide how these field types
     * appear in JSON, so changing one also changes how previously saved JSON is read back.
     */
    private static final JsonParser sJsonParser = new JsonParserBuilder()
            .registerTypeAdapter(GameDisplayType.class, new EnumGameDisplayTypeSerializer())
            .registerTypeAdapter(GamePlayMode.class, new EnumGamePlayModeSerializer())
            .registerTypeAdapter(GameTheme.class, new EnumGameThemeSerializer())
            .registerTypeAdapter(Date.class, new DateSerializer())
            .registerTypeAdapter(TimelineItemStyle.class, new TimelineItenStyleSerializer())
            .create();


    /**
     * The type argument selects which subclass is built; passing the base TimelineItem class gives
     * a plain item, which every is...Item check below rejects because its runtime class matches
     * none of the subclasses.
     */
    public static TimelineItem fromJson(String json, Class<? extends TimelineItem> type) {
        return sJsonParser.fromJson(json, type);
    }

    public static boolean isAnimatingItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Animating, TimelineAnimatingItem.class);
    }

    public static boolean isDialogItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Dialog, TimelineDialogItem.class);
    }

    public static boolean isEndingItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Ending, TimelineEndingItem.class);
    }

    public static boolean isHeaderItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Header, TimelineHeaderItem.class);
    }

    public static boolean isInputItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Input, TimelineInputItem.class);
    }

    public static boolean isLoadingItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Loading, TimelineLoadingItem.class);
    }

    public static boolean isOptionsItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Options, TimelineOptionsItem.class);
    }

    public static boolean isSleepingItem(TimelineItem item) {
        return isStyleOfItem(item, TimelineItemStyle.Sleeping, TimelineSleepingItem.class);
    }

    /**
     * Requires both the style field and the exact runtime class to match, so a subclass of the
     * given class does not count, and neither does an item whose style was changed with setStyle;
     * null items yield false.
     */
    private static boolean isStyleOfItem(TimelineItem item, TimelineItemStyle style, Class clazz) {
        return item != null && item.getStyle() == style && item.getClass().equals(clazz);
    }

    /**
     * Tries each style in turn and falls back to Unknown. Example: a TimelineDialogItem whose
     * style was set to Header fails the Header check on its class and the Dialog check on its
     * style, so it maps to Unknown; null also maps to Unknown.
     */
    public static TimelineItemStyle itemStyleWithTimelineItem(TimelineItem item) {
        return isHeaderItem(item) ? TimelineItemStyle.Header
                : isDialogItem(item) ? TimelineItemStyle.Dialog
                : isInputItem(item) ? TimelineItemStyle.Input
                : isOptionsItem(item) ? TimelineItemStyle.Options
                : isLoadingItem(item) ? TimelineItemStyle.Loading
                : isAnimatingItem(item) ? TimelineItemStyle.Animating
                : isSleepingItem(item) ? TimelineItemStyle.Sleeping
                : isEndingItem(item) ? TimelineItemStyle.Ending
                : TimelineItemStyle.Unknown;
    }

    /**
     * Serializes with the same shared parser as fromJson; the storage code pairs this string with
     * the item's class so it can later be read back as that class.
     */
    public static String toJson(TimelineItem item) {
        return sJsonParser.toJson(item);
    }
}
