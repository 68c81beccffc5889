/*
 * Compares the server's version code with the installed one. When the server's is higher, it shows
 * a dialog with the version name and notes: Later dismisses it, and Update now opens UpdateDialog.
 * appVersionCode reads the package's versionCode.
 */
package com.quavevo.liangla.xiamen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.downloadapk.UpdateDialog;

/**
 * Acts on the version check's answer: a version code above the app's own gives an update prompt
 * whose confirm downloads the package (UpdateDialog).
 */
public class AreaHandler {

    public static void handleVersionInfo(Activity activity, String areaspell, String name, int versioncode, String contentdesc) {
        // Equal or lower codes show nothing; a server code of 12 against an installed 12 returns
        // here.
        if (versioncode <= appVersionCode(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_found) + " " + name)
                .setMessage(contentdesc)
                .setNegativeButton(R.string.update_later, null)
                .setPositiveButton(R.string.update_now, (dialog, which) -> new UpdateDialog(activity).show())
                .show();
    }

    public static int appVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Querying the app's own package should find it; the 0 fallback makes any positive
            // server code count as newer.
            return 0;
        }
    }
}
