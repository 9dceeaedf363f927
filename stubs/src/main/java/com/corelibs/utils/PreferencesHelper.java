package com.corelibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the outside com.corelibs framework: values kept across runs, as Gson JSON in
 * SharedPreferences. Two families: keyed by the object's class (a later save of the same class
 * replaces the earlier one) and keyed by a string. Nothing saved reads as null, except a Boolean,
 * which reads as false.
 */
public class PreferencesHelper {

    private static SharedPreferences preferences;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        preferences = context.getSharedPreferences("corelibs_preferences", Context.MODE_PRIVATE);
    }

    public static void saveData(Object obj) {
        saveData(obj.getClass().getName(), obj);
    }

    public static <T> T getData(Class<T> cls) {
        return getData(cls.getName(), cls);
    }

    public static void remove(Class<?> cls) {
        preferences.edit().remove(cls.getName()).apply();
    }

    public static void saveData(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    public static String getData(String key) {
        return getData(key, String.class);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getData(String key, Class<T> cls) {
        String json = preferences.getString(key, null);
        if (json == null) return cls == Boolean.class ? (T) Boolean.FALSE : null;
        return gson.fromJson(json, cls);
    }

    /** The list saved under key with elements of elementClass, or null if none was saved. */
    public static <E> List<E> getData(String key, Class<List> listClass, Class<E> elementClass) {
        String json = preferences.getString(key, null);
        if (json == null) return null;
        List<E> list = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, elementClass));
        }
        return list;
    }

    public static void removeList(String key) {
        preferences.edit().remove(key).apply();
    }
}
