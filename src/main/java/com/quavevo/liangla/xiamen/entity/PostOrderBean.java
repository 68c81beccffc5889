/*
 * Holds one response made of an int code, a String msg and two timestamp values typed as Object,
 * so any value kind can be stored. Plain getters and setters read and replace each field.
 */
package com.quavevo.liangla.xiamen.entity;

public class PostOrderBean {

    private int code;
    private String msg;
    private Object timestamp;
    private Object startTimestamp;

    /**
     * Builds a one-line text form that wraps msg in single quotes; the Object fields print through
     * their own toString, and any null field prints as the word null.
     */
    @Override
    public String toString() {
        return "PostOrderBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", timestamp=" + timestamp +
                ", startTimestamp=" + startTimestamp +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public Object getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Object startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
