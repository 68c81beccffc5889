// Stand-in for blankj AndroidUtilCode LogUtils (obfuscated members): a = e(Object), b = e(tag, Object).
package com.blankj.utilcode.util;

import android.util.Log;

public class LogUtils {
    static final String TAG = "LogUtils";

    LogUtils() {
    }

    public static void a(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void b(String tag, Object msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
