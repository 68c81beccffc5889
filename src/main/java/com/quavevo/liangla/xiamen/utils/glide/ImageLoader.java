package com.quavevo.liangla.xiamen.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.c_2;
import com.quavevo.liangla.xiamen.R;

/**
 * Loads images into views, cropped to a circle.
 */
public class ImageLoader {
    public static final void loadUrl(Context context, ImageView imageView, String url) {
        // The time based signature makes every load bypass the cached image
        com.a.a.g.d options = new com.a.a.g.d();
        // Each call builds new options and a new transformation, so calls share no state.
        options.a(0.5f).f()
                .b(new com.a.a.h.b("image/jpeg", System.currentTimeMillis(), 0))
                .a(new CircleCropTransformation(context))
                .b(R.mipmap.mine_oritoux);
        c_2.b(context).a(url).a(options).a(imageView);
    }

    /**
     * Unlike loadUrl, this sets no time-based signature, so resource loads can be served from the
     * cache.
     */
    public static final void loadResource(Context context, ImageView imageView, int resId) {
        com.a.a.g.d options = new com.a.a.g.d();
        options.a(0.5f).a(new CircleCropTransformation(context));
        c_2.b(context).a(resId).a(options).a(imageView);
    }
}
