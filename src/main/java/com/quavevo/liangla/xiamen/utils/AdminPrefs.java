package com.quavevo.liangla.xiamen.utils;

import android.content.Context;

/** Reads the "admin" preferences file (the session and the chosen station). */
public class AdminPrefs {

    /** 0 when the key was never written. */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("admin", Context.MODE_PRIVATE).getInt(key, 0);
    }
}
