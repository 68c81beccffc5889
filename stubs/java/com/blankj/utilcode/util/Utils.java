// Stand-in for blankj AndroidUtilCode 1.x com.blankj.utilcode.util.Utils: holds the app context.
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {
    private static Context context;

    private Utils() {
    }

    /** Called once from Application.onCreate. */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) throw new NullPointerException("u should init first");
        return context;
    }
}
