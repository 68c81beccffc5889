package com.quavevo.liangla.xiamen.widget.animator;

import android.view.View;

import com.quavevo.liangla.xiamen.widget.anim.ViewAnimation;

/**
 * The same fade/scale chain as ViewAnimation, started from single views.
 */
public class ViewAnimator {
    public static ViewAnimation animate(View... views) {
        return ViewAnimation.animate(views);
    }
}
