// Stand-in for blankj AndroidUtilCode (obfuscated): d.a/d.b = EmptyUtils.isEmpty/isNotEmpty(Object).
package com.blankj.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class d {
    private d() {
    }

    public static boolean a(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean b(Object obj) {
        return !a(obj);
    }
}
