/*
 * Callback with a completion hook and a hook that receives the list of denied permissions.
 */
package com.quavevo.liangla.xiamen.utils;

import java.util.List;

/** The answer to BaseActivity.requestRuntimePermissions. */
public interface ResultCallback {
    void onFinish();

    void onResult(List<String> deniedPermissions);
}
