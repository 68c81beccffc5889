// Stand-in for blankj AndroidUtilCode (obfuscated): b.a = SizeUtils.dp2px(float).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class b {
    private b() {
    }

    public static int a(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
