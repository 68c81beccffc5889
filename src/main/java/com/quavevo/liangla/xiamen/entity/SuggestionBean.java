package com.quavevo.liangla.xiamen.entity;

/**
 * Answer of a suggestion: code 11 is success.
 */
public class SuggestionBean {

    private int code;

    public int getCode() {
        return code;
    }
}
