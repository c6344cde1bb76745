/*
 * Parses JSON text into an object of a given class, using one shared Gson built by
 * GsonBuilderUtil.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = GsonBuilderUtil.create();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
