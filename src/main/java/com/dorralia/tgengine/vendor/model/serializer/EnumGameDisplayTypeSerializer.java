/*
 * Gson adapter that stores a GameDisplayType as a JSON number taken from value() and rebuilds it
 * through the enum's own valueOf(int), not the name-based valueOf(String).
 */
package com.dorralia.tgengine.vendor.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;

import java.lang.reflect.Type;

/**
 * Writes GameDisplayType as its int value() and reads it back through GameDisplayType.valueOf(int).
 */
public class EnumGameDisplayTypeSerializer implements JsonSerializer<GameDisplayType>, JsonDeserializer<GameDisplayType> {

    @Override
    public JsonElement serialize(GameDisplayType src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes a bare number, not the constant's name.
        return new JsonPrimitive(src.value());
    }

    @Override
    public GameDisplayType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsInt fails on text that is not a number; a round trip holds only while value() and
        // valueOf(int) map the same number to the same constant.
        return GameDisplayType.valueOf(json.getAsInt());
    }
}
