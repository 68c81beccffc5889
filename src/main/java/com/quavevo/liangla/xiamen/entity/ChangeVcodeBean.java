package com.quavevo.liangla.xiamen.entity;

/**
 * A city project to choose for the ride code: its name and icon drawable id.
 */
public class ChangeVcodeBean {

    private String cityProjectName;
    private int cityProjectIcon;

    public ChangeVcodeBean(String cityProjectName, int cityProjectIcon) {
        this.cityProjectName = cityProjectName;
        this.cityProjectIcon = cityProjectIcon;
    }

    public String getCityProjectName() {
        return cityProjectName;
    }

    public int getCityProjectIcon() {
        return cityProjectIcon;
    }
}
