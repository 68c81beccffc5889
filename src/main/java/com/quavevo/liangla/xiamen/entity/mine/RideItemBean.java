/*
 * Mutable tile model. Unlike the response beans, it has setters and a no-argument constructor, so
 * callers create it empty and then fill in the icon, key and value.
 */
package com.quavevo.liangla.xiamen.entity.mine;

/**
 * One tile: icon resource, label key and shown value.
 */
public class RideItemBean {

    private int imageRsId;
    private String key;
    private String values;

    public int getImageRsId() {
        return imageRsId;
    }

    public void setImageRsId(int imageRsId) {
        this.imageRsId = imageRsId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
