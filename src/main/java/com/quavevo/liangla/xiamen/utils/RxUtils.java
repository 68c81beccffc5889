package com.quavevo.liangla.xiamen.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The session values login stored, and small request helpers. */
public class RxUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The login token: the token of the API calls. */
    public static String getToken() {
        return PreferenceStore.getString("logintoken", "");
    }

    public static String getUserId() {
        return PreferenceStore.getString("userid", "");
    }

    public static String getUserToken() {
        return PreferenceStore.getString("usertoken", "");
    }

    /** A new mutable map with the session headers userId and token. */
    public static Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("userId", getUserId());
        header.put("token", getToken());
        return header;
    }

    /** The current time as "yyyy-MM-dd-HHmmssSSS"; its first 10 characters are the date. */
    public static String getTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd-HHmmssSSS", Locale.US).format(new Date());
    }
}
