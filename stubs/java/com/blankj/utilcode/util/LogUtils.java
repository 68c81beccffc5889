// Stand-in for blankj AndroidUtilCode LogUtils: e(Object) and e(tag, Object).
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
