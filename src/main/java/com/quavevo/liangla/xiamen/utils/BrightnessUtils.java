/*
 * Window and package helpers: reads the window's brightness, falling back to the system setting
 * while the window has no override, forces full brightness for one window, and reads the app's own
 * version name.
 */
package com.quavevo.liangla.xiamen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessUtils {

    /** The window's brightness on a 0-255 scale; the system setting while the window follows it. */
    public static int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            // A negative value means the window has no override of its own; the system setting is
            // already on the 0-255 scale, with 0 when the setting is not found.
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        }
        // The cast truncates, so a fraction of 0.5 gives 127.5 and then 127, while 1.0 gives 255.
        return (int) (brightness * 255);
    }

    public static void setMaxBrightness(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(params);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
