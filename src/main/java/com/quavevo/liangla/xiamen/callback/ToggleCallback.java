/*
 * Listener receiving one boolean reporting whether a toggle succeeded.
 */
package com.quavevo.liangla.xiamen.callback;

public interface ToggleCallback {
    void onToggle(boolean success);
}
