/*
 * Builds a Gson instance that registers DateSerializer and DateDeserializer for java.util.Date,
 * with the date style set to DateFormat.LONG.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.Date;

public class GsonBuilderUtil {

    public static Gson create() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class,new DateSerializer()).setDateFormat(DateFormat.LONG);
        gsonBuilder.registerTypeAdapter(Date.class,new DateDeserializer()).setDateFormat(DateFormat.LONG);
        return gsonBuilder.create();
    }

}
