// Stand-in for blankj AndroidUtilCode StringUtils (obfuscated member): a = isEmpty(CharSequence).
package com.blankj.utilcode.util;

public class StringUtils {
    StringUtils() {
    }

    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
