/*
 * Runs one fade-and-scale animation over a fixed set of views; the chained setters only store
 * settings, which take effect when start runs. Each view first jumps to the start state. Animating
 * in goes from transparent at 80% size to opaque at full size, and animating out does the reverse.
 */
package com.quavevo.liangla.xiamen.widget.anim;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * Fades and scales views in or out: animate(views).animateIn().interpolator(i).duration(ms).start().
 */
public class ViewAnimation {
    private final View[] views;
    private boolean in = true;
    private Interpolator interpolator;
    /**
     * Length in milliseconds used when duration is never called.
     */
    private long duration = 300;

    private ViewAnimation(View[] views) {
        this.views = views;
    }

    public static ViewAnimation animate(View[] views) {
        return new ViewAnimation(views);
    }

    public ViewAnimation animateIn() {
        in = true;
        return this;
    }

    public ViewAnimation animateOut() {
        in = false;
        return this;
    }

    public ViewAnimation interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimation duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        for (View view : views) {
            float from = in ? 0f : 1f;
            float to = in ? 1f : 0f;
            // Setting the start values before animating means a view that is already half faded
            // still runs the whole 0-to-1 or 1-to-0 range.
            view.setAlpha(from);
            view.setScaleX(in ? 0.8f : 1f);
            view.setScaleY(in ? 0.8f : 1f);
            view.animate().alpha(to).scaleX(in ? 1f : 0.8f).scaleY(in ? 1f : 0.8f)
                    .setDuration(duration).setInterpolator(interpolator).start();
        }
    }
}
