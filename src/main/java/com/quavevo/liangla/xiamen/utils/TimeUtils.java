package com.quavevo.liangla.xiamen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Epoch seconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String formatTime(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }

    /** The current epoch milliseconds as a numeric string. */
    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getTimestamp() {
        return getCurrentTimestamp();
    }
}
