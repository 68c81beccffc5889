/*
 * Listener with a start notice and device reports of name, mac, rssi and code.
 */
package com.quavevo.liangla.xiamen.callback;

public interface DeviceCallback {
    void onDeviceInfo(String name, String mac, int rssi, String code);
    void onStart();
}
