package com.quavevo.liangla.xiamen.entity;

/**
 * Answer that carries only a code (0 is success): SMS code, feedback, logout.
 */
public class BaseRsp {

    private int code;

    public int getCode() {
        return code;
    }
}
