/*
 * Gson adapter that turns a Date into text of one fixed pattern and back, so saved times read the
 * same whatever the device locale.
 */
package com.dorralia.tgengine.vendor.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes and reads a Date as text in the form "yyyy-MM-dd HH:mm:ss", for example
 * "2017-05-20 23:05:00".
 */
public class DateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // A fresh SimpleDateFormat per call shares no mutable formatter state between threads;
        // Locale.US fixes the output form, and the default time zone applies both when writing and
        // reading.
        return new JsonPrimitive(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(json.getAsString());
        } catch (ParseException e) {
            // Wraps the parse failure so Gson reports it as a JsonParseException, for example for
            // "2017/05/20", which lacks the dashes and the time.
            throw new JsonParseException(e);
        }
    }
}
