/*
 * A TextSwitcher that builds its own single-line TextViews and swaps text with a one-second
 * vertical slide: the outgoing view moves from rest by one switcher height, while the incoming one
 * moves from one height away back to rest. init wires the factory and the animations, makeView
 * supplies each child, and FlipAnimation computes the per-frame camera transform that
 * createAnimation configures.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quavevo.liangla.xiamen.R;

public class AutoTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory{

    private Context context;
    private Animation inAnimation, outAnimation;
    private Animation inRotateAnimation, outRotateAnimation;
    /**
     * Passed to TextView.setTextSize, which reads it in scaled pixels, for every child that
     * makeView creates.
     */
    private float textSize = 13;

    public AutoTextView(Context context) {
        this(context, null);

    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be set before init, because setFactory calls makeView at once to create the
        // two child views.
        this.context = context;
        init();
    }

    private void init() {
        this.setFactory(this);
        // With equal start and end angles these two animations only slide; turnIn=true makes the
        // incoming view run from a full-height offset back to zero.
        inAnimation = createAnimation(0.0F, 0.0F, true, true);
        outAnimation = createAnimation(0.0F, 0.0F, false, true);
        inRotateAnimation = createAnimation(90.0F, 0.0F, true, false);
        outRotateAnimation = createAnimation(0.0F, -90.0F, false, false);
        this.setInAnimation(inAnimation);
        this.setOutAnimation(outAnimation);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setTextSize(textSize);
        t.setTextColor(getResources().getColor(R.color.poptxt));
        t.setMaxLines(1);
        return t;
    }

    class FlipAnimation extends Animation {
        private Camera camera;

        private final float fromDegrees;
        private final float toDegrees;
        private final boolean reverse;
        private final boolean upward;

        private float pivotX;
        private float pivotY;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean reverse, boolean upward) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverse = reverse;
            this.upward = upward;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The pivot and the travel distance come from the switcher's own size, read when the
            // animation starts; the pivot is the bottom centre.
            pivotY = AutoTextView.this.getHeight();
            pivotX = AutoTextView.this.getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            // Linear angle interpolation: for example, 90 to 0 at time 0.5 gives 45 degrees.
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
            float cX = pivotX;
            float cY = pivotY;
            Camera camera = this.camera;
            int directionY = upward?1:-1;

            final Matrix matrix = t.getMatrix();

            camera.save();

            // reverse gives an offset of h*(t-1), from -h at the start to 0 at the end; otherwise
            // it is h*t, from 0 to h. With the same upward flag, both views move in one direction.
            if (reverse) {
                camera.translate(0.0f, directionY * pivotY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, directionY * pivotY * interpolatedTime, 0.0f);
            }

            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            // Restoring the camera lets the next frame start from an untransformed camera.
            camera.restore();

            // Moving the pivot to the origin before and back after makes the rotation turn about
            // the pivot point rather than the top-left corner.
            matrix.preTranslate(-cX, -cY);
            matrix.postTranslate(cX, cY);
        }
    }

    private Animation createAnimation(float start, float end, boolean turnIn, boolean upward) {
        Animation animation = new FlipAnimation(start, end, turnIn, upward);
        animation.setDuration(1000);
        // With fillAfter false, the view returns to its untransformed state when the animation
        // ends.
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }
}
