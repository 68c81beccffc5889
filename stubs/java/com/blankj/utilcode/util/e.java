// Stand-in for blankj AndroidUtilCode (obfuscated): e = LogUtils (a(msg), b(tag, msg)).
package com.blankj.utilcode.util;

public final class e extends LogUtils {
    private e() {
    }
}
