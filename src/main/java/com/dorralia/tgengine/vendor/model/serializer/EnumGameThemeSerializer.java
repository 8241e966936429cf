/*
 * Gson adapter storing a GameTheme as the number from value() and rebuilding it with the enum's
 * valueOf(int), so the JSON never holds theme names.
 */
package com.dorralia.tgengine.vendor.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

import java.lang.reflect.Type;

/**
 * Writes GameTheme as its int value() and reads it back through GameTheme.valueOf(int).
 */
public class EnumGameThemeSerializer implements JsonSerializer<GameTheme>, JsonDeserializer<GameTheme> {

    @Override
    public JsonElement serialize(GameTheme src, Type typeOfSrc, JsonSerializationContext context) {
        // Only the number is written.
        return new JsonPrimitive(src.value());
    }

    @Override
    public GameTheme deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsInt throws on text that is not a number; a round trip works only while value() and
        // valueOf(int) pair each number with one theme.
        return GameTheme.valueOf(json.getAsInt());
    }
}
