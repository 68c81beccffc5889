/*
 * Listener receiving one boolean reporting whether a switch succeeded.
 */
package com.quavevo.liangla.xiamen.callback;

public interface SwitchCallback {
    void onSwitch(boolean isSuc);
}
