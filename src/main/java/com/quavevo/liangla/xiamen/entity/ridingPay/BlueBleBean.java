package com.quavevo.liangla.xiamen.entity.ridingPay;

/**
 * EventBus event from the BLE peripheral: a state name and the bytes that go with it.
 */
public class BlueBleBean {
    private String state;
    private byte[] value;

    public BlueBleBean(String state, byte[] value) {
        this.state = state;
        this.value = value;
    }

    public String getState() {
        return state;
    }

    public byte[] getValue() {
        return value;
    }
}
