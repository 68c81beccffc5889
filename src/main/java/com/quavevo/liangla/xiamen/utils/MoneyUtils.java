package com.quavevo.liangla.xiamen.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /** value / divisor with scale decimals, rounded half up: (500, 100, 2) gives "5.00". */
    public static String divide(int value, int divisor, int scale) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
