/*
 * Listener that receives a single boolean result from an operation.
 */
package com.quavevo.liangla.xiamen.callback;

public interface BoolCallback {
    void onResult(boolean bol);
}
