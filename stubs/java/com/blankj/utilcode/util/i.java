// Stand-in for blankj AndroidUtilCode (obfuscated): i = ToastUtils (a = showShort).
package com.blankj.utilcode.util;

public final class i extends ToastUtils {
    private i() {
    }
}
