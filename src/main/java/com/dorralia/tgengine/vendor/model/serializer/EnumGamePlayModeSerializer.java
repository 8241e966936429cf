/*
 * Gson adapter that writes a GamePlayMode as the number from value() and reads it back with the
 * enum's valueOf(int), so the JSON holds numbers rather than names.
 */
package com.dorralia.tgengine.vendor.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;

import java.lang.reflect.Type;

/**
 * Writes GamePlayMode as its int value() and reads it back through GamePlayMode.valueOf(int).
 */
public class EnumGamePlayModeSerializer implements JsonSerializer<GamePlayMode>, JsonDeserializer<GamePlayMode> {

    @Override
    public JsonElement serialize(GamePlayMode src, Type typeOfSrc, JsonSerializationContext context) {
        // The JSON gets a number, never the constant's name.
        return new JsonPrimitive(src.value());
    }

    @Override
    public GamePlayMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A non-numeric element makes getAsInt throw; writing then reading gives the same mode
        // only while value() and valueOf(int) agree.
        return GamePlayMode.valueOf(json.getAsInt());
    }
}
