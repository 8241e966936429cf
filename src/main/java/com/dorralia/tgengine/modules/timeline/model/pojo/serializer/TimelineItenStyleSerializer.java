/*
 * Gson adapter pair that writes a TimelineItemStyle as the int from value() and reads it back
 * through TimelineItemStyle.valueOf(int). Both directions must map the same numbers.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo.serializer;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Stores a TimelineItemStyle as its stable number, for example Dialog as 2.
 */
public class TimelineItenStyleSerializer implements JsonSerializer<TimelineItemStyle>, JsonDeserializer<TimelineItemStyle> {

    @Override
    public JsonElement serialize(TimelineItemStyle src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.value());
    }

    @Override
    public TimelineItemStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsInt throws when the element is not numeric. What an unknown number becomes is
        // decided by TimelineItemStyle.valueOf.
        return TimelineItemStyle.valueOf(json.getAsInt());
    }
}
