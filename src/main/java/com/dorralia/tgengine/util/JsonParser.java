package com.dorralia.tgengine.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Converts models to and from JSON with the type adapters given to JsonParserBuilder.
 */
public class JsonParser {
    private final Gson gson;

    /**
     * Package-private, so instances come only from JsonParserBuilder.create.
     */
    JsonParser(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Reads a JSON array whose elements are of the given class.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // The parameterized type lets Gson build elements of clazz. With the raw List type they
        // would come back as maps.
        return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
