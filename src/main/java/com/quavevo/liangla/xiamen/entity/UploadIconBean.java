package com.quavevo.liangla.xiamen.entity;

/**
 * Answer of a trip upload: code 0 is success.
 */
public class UploadIconBean {

    private int code;

    public int getCode() {
        return code;
    }
}
