// Stand-in for blankj AndroidUtilCode (obfuscated): g = StringUtils (a = isEmpty).
package com.blankj.utilcode.util;

public final class g extends StringUtils {
    private g() {
    }
}
