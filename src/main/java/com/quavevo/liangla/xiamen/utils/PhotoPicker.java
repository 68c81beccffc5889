package com.quavevo.liangla.xiamen.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the gallery for a picture; the result comes back to the activity's onActivityResult
 * under PictureSelector's CHOOSE_REQUEST (188), read with PictureSelector.obtainMultipleResult
 * (which gives the compressed copy's path).
 */
public class PhotoPicker {
    public static final int CHOOSE_REQUEST = 188;

    public static class Builder {
        private Activity activity;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public void open() {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .forResult(CHOOSE_REQUEST);
        }
    }
}
