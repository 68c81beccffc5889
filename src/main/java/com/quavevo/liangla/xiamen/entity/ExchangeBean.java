package com.quavevo.liangla.xiamen.entity;

/**
 * Answer of a ticket exchange: code 0 is success.
 */
public class ExchangeBean {

    private int code;

    public int getCode() {
        return code;
    }
}
