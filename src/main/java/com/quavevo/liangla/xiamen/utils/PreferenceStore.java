package com.quavevo.liangla.xiamen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevo.liangla.xiamen.LaApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's key-value store: every key reads back what putString/saveBoolean/putList wrote.
 */
public class PreferenceStore {
    private static final String NAME = "liangla";

    private static SharedPreferences prefs() {
        return LaApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /** Stored as a JSON array, so the order is kept. */
    public static void putList(String key, List<String> list) {
        putString(key, new Gson().toJson(list));
    }

    /** A new mutable list, empty when nothing was stored. */
    public static List<String> getList(String key) {
        List<String> list = new Gson().fromJson(getString(key, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /** Logout: drops every stored value and the session ApiServiceFactory reads ("admin"). */
    public static void clearPreferences(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("admin", Context.MODE_PRIVATE).edit()
                .remove("userId").remove("userToken").apply();
    }
}
