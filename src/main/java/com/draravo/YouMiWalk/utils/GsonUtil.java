package com.draravo.YouMiWalk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses reply bodies into beans; returns null when the text is not the expected JSON.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
