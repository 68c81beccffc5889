package com.quavevo.liangla.xiamen.widget.banners;

/**
 * One banner page: its link, title and image resource.
 */
public class BannerItem {
    private final String link;
    private final String title;
    private final int imageRes;

    public BannerItem(String link, String title, int imageRes) {
        this.link = link;
        this.title = title;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
