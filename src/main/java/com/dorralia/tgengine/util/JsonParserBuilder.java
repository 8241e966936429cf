package com.dorralia.tgengine.util;

import com.google.gson.GsonBuilder;

/**
 * Builds a JsonParser; each registered adapter (a JsonSerializer and/or JsonDeserializer, or a
 * TypeAdapter) handles exactly the given class.
 */
public class JsonParserBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    public JsonParserBuilder registerTypeAdapter(Class<?> clazz, Object typeAdapter) {
        // Returns this for chaining. Registering a second adapter for the same class overrides the
        // first.
        builder.registerTypeAdapter(clazz, typeAdapter);
        return this;
    }

    public JsonParser create() {
        return new JsonParser(builder.create());
    }
}
