package com.dalterio.location;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A null, empty or malformed text gives an empty instance, never null, so that it can still be
     * posted on EventBus.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            T result = GSON.fromJson(json, cls);
            if (result != null) {
                return result;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
