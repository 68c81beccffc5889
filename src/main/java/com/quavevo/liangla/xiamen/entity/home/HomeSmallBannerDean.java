/*
 * Immutable pair for one small home banner. bannerPic is a resource id, not a URL, and both values
 * are fixed by the constructor.
 */
package com.quavevo.liangla.xiamen.entity.home;

/**
 * A small home banner: title and picture resource.
 */
public class HomeSmallBannerDean {

    private String banneTitle;
    private int bannerPic;

    public HomeSmallBannerDean(String banneTitle, int bannerPic) {
        this.banneTitle = banneTitle;
        this.bannerPic = bannerPic;
    }

    public String getBanneTitle() {
        return banneTitle;
    }

    public int getBannerPic() {
        return bannerPic;
    }
}
