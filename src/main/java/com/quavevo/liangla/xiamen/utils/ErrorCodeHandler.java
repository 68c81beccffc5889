/*
 * Maps a few server error codes to fixed messages and shows the chosen one as a short toast on the
 * application context.
 */
package com.quavevo.liangla.xiamen.utils;

import android.util.SparseArray;

import com.quavevo.liangla.xiamen.LaApplication;

/** Shows the message of a server error code. */
public class ErrorCodeHandler {
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(1001, "验证码错误");
        MESSAGES.put(1002, "登录已过期，请重新登录");
        MESSAGES.put(1003, "参数错误");
        MESSAGES.put(1004, "签名验证失败");
        MESSAGES.put(10006, "该权益不存在");
        MESSAGES.put(10007, "积分不足");
        MESSAGES.put(900007, "今日已领取,请明天再来");
    }

    public static void handle(int code) {
        // Unknown codes fall back to a generic text with the code in parentheses, so 2001 shows
        // that number.
        String message = MESSAGES.get(code, "请求失败(" + code + ")");
        ToastUtils.showShort(LaApplication.getInstance(), message);
    }
}
