/*
 * Static wrappers around one Gson instance that every call reuses.
 */
package com.zalrelin.network.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析工具
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T onFromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String onToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json 数组转为元素类型为 type 的列表
     */
    public static <T> List<T> onToList(String json, Type type) {
        // Builds List<type> at runtime, e.g. String.class gives List<String>, so callers need no
        // TypeToken subclass.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
