/*
 * Loads circle-cropped images into an ImageView through Glide at half the view's size. URL loads
 * show a placeholder while they run, and resource loads carry no placeholder or signature.
 */
package com.quavevo.liangla.xiamen.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavevo.liangla.xiamen.R;

/**
 * Loads images into views, cropped to a circle.
 */
public class ImageLoader {
    public static final void loadUrl(Context context, ImageView imageView, String url) {
        // The time based signature makes every load bypass the cached image
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // With sizeMultiplier set to 0.5, a 200x200 view requests a 100x100 image, and dontAnimate
        // shows it without a fade.
        options.sizeMultiplier(0.5f).dontAnimate()
                .signature(new com.bumptech.glide.signature.MediaStoreSignature("image/jpeg", System.currentTimeMillis(), 0))
                .transform(new CircleCropTransformation(context))
                .placeholder(R.mipmap.mine_oritoux);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Without a changing signature, resource images can be served from Glide's cache between
     * calls.
     */
    public static final void loadResource(Context context, ImageView imageView, int resId) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.sizeMultiplier(0.5f).transform(new CircleCropTransformation(context));
        Glide.with(context).load(resId).apply(options).into(imageView);
    }
}
