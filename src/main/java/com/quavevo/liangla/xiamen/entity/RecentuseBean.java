package com.quavevo.liangla.xiamen.entity;

/**
 * A recently used entry: its name and drawable id.
 */
public class RecentuseBean {

    private String name;
    private int pic;

    public RecentuseBean(String name, int pic) {
        this.name = name;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }
}
