/*
 * Converts objects to JSON and back through one shared Gson instance.
 */
package com.dravitro.liao.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 转换工具
 */
public class GsonUtils {
    /**
     * Gson instances are thread-safe, so every caller can share this one.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToClass(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * type 是 List 的完整类型，例如 new TypeToken&lt;List&lt;DeviceItem&gt;&gt;(){}.getType()
     */
    public static <T> List<T> jsonToList(String json, Type type) {
        // Returns whatever Gson builds for the given type. A raw List.class would lose the element
        // type.
        return GSON.fromJson(json, type);
    }
}
