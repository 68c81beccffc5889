// Stand-in for com.luck.picture.lib.config.PictureMimeType 2.x: the gallery kind constants.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
