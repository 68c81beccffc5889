package com.quavevo.liangla.xiamen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the lists: a message's date and time, a benefit's validity day.
 */
public class DateFormatter {

    /** "yyyy-MM-dd HH:mm" in the device's time zone. */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /** "yyyy.MM.dd" in the device's time zone. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(date);
    }
}
