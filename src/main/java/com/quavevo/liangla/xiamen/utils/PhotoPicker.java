package com.quavevo.liangla.xiamen.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the gallery for one picture, compressed; the result comes back to the activity's
 * onActivityResult under PictureConfig.CHOOSE_REQUEST (188), read with
 * PictureSelector.obtainMultipleResult.
 */
public class PhotoPicker {

    public static class Builder {
        private Activity activity;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public void open() {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }
}
