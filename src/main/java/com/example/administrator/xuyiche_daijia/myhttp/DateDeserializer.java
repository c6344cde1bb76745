/*
 * Gson deserializer that turns a JSON number of milliseconds since the epoch into a
 * java.util.Date.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/** Date from epoch milliseconds. */
public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsLong reads the element as a number, so 1000 gives a date one second after the epoch
        // start.
        return new Date(json.getAsLong());
    }
}
