/*
 * An image view that fits its drawable to the view once layout is known, then lets the user
 * pinch-zoom, double-tap zoom and drag it, all by editing one Matrix applied with setImageMatrix.
 * onGlobalLayout sets the fit scale and derives the min, mid and max zoom bounds; onScale, the
 * drag branch of onTouch and ZoomRunnable then postScale or postTranslate that matrix and pull it
 * back with centerAndClamp or clampToBounds. getScale and getMatrixRectF read the matrix back to
 * make those decisions. Double-tap zooms animate in 16 ms steps, and the animating flag blocks new
 * ones until the current one ends.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MapView extends ImageView implements
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set once the fit is applied; until then the zoom bounds are zero and double taps are
     * ignored.
     */
    private boolean initialized;

    /**
     * Zoom bounds set in onGlobalLayout: mid is twice the fit scale and max is four times it.
     */
    private float minScale;
    private float maxScale;
    private float midScale;

    private Matrix imageMatrix;
    private ScaleGestureDetector scaleDetector;
    /**
     * Pointer count of the previous event; a change means the averaged focus point jumps, so drag
     * tracking restarts.
     */
    private int lastPointerCount; //最后一个当前的指针数量

    private float lastFocusX; //最后聚焦的位置
    private float lastFocusY;

    private int touchSlop; //最小滑动距离

    private boolean dragging;//拖动中

    /**
     * Set on each drag step and read by clampToBounds, so that it skips an axis on which the image
     * is smaller than the view.
     */
    private boolean canScrollX;//能否滑动
    private boolean canScrollY;

    private boolean animating;
    private GestureDetector gestureDetector;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        imageMatrix = new Matrix();
        // The MATRIX scale type makes the view draw with imageMatrix alone, so every zoom and pan
        // below takes effect.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                //双击
                // No zoom before the fit-to-view setup has given the scales their values.
                if(!animating && initialized){ //非放大动画中
                    float touchX = e.getX();
                    float touchY = e.getY();

                    //如果未达到中间值
                    if(getScale() < midScale){
                        // Zooms to midScale when below it, otherwise back to the fit scale; the
                        // animation starts after one 16 ms frame.
                        MapView.this.postDelayed(new ZoomRunnable(midScale,touchX,touchY),16);
                        animating = true;
                    }else{ //如果其他
                        MapView.this.postDelayed(new ZoomRunnable(minScale,touchX,touchY),16);
                        animating = true;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        // Layout callbacks fire repeatedly; the flag limits the fit to the first pass that has a
        // drawable.
        if (!initialized) { //如果没初始化
            int width = getWidth();
            int height = getHeight();
            Drawable drawable = getDrawable();
            if (null != drawable) {
                int drawableH = drawable.getIntrinsicHeight();
                int drawableW = drawable.getIntrinsicWidth();
                int cropedY, cropedX;

                // Stays 1 when no branch below applies, for example an image that matches the view
                // on one side and is smaller on the other.
                float initScale = 1.0f;

                //图片高度大，宽度小
                if (drawableH > height && drawableW <= width) {
                    float sy = height * 1.0f / drawableH;
                    initScale = sy;
                }

                //图片宽度大，高度小
                if(drawableW > width && drawableH <= height) {
                    float sx = width * 1.0f / drawableW;
                    initScale = sx;
                }

                //图片宽高都大
                if(drawableW > width && drawableH > height){
                    // Both sides too big, for example 2000x3000 in 1000x1000: sx is 0.5 and sy is
                    // 0.333, and the smaller wins so the whole image fits.
                    float sx = width * 1.0f / drawableW;
                    float sy = height * 1.0f / drawableH;
                    initScale = Math.min(sx,sy);
                }

                //图片高宽都小
                if(drawableW < width && drawableH < height){
                    // When both sides are smaller, the image scales up until the tighter side
                    // fills: a 400x200 image in a 1000x800 view gives sx 2.5 and sy 4, so
                    // initScale is 2.5, mid is 5 and max is 10.
                    float sx = width * 1.0f / drawableW;
                    float sy = height * 1.0f / drawableH;
                    initScale = Math.min(sx,sy);
                }

                minScale = initScale;
                maxScale = minScale * 4;
                midScale = minScale * 2;
                // First centre the unscaled drawable (400x200 in 1000x800 shifts by 300,300), then
                // scale about the view centre, which keeps that centre fixed.
                cropedX = getWidth() / 2 - drawableW / 2;
                cropedY = getHeight() / 2 - drawableH / 2;
                imageMatrix.postTranslate(cropedX,cropedY);
                imageMatrix.postScale(initScale, initScale, width / 2, height / 2);
                setImageMatrix(imageMatrix);
                initialized = true;
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    public float getScale() { //得到尺寸

        // 得到9个数值的数组
        float[] values = new float[9];

        // Only uniform scales and translations are applied, so MSCALE_X equals the current zoom on
        // both axes.
        imageMatrix.getValues(values);

        // 获取缩放数值
        float scale = values[Matrix.MSCALE_X];

        return scale;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale(); // 获取缩放比
        float scaleFactor = detector.getScaleFactor(); // 缩放之后的比值

        if (getDrawable() == null) {
            return true;
        }

        /**
         * 缩放的范围控制
         */
        if ((scale < maxScale && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {
            // 最大值最小值判断
            if (scale * scaleFactor < minScale) {
                // The outer test lets a pinch grow only below max and shrink only above min; the
                // factor is then trimmed to land on the bound. For example, scale 3.8 with max 4
                // and factor 1.1 becomes 4/3.8, about 1.053.
                scaleFactor = minScale / scale;
            }

            if (scale * scaleFactor > maxScale) {
                scaleFactor = maxScale / scale;
            }
            /**
             * 缩放
             */
            imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // Scaling about the fingers can open gaps at the edges or move a small image off
            // centre; this is corrected before the matrix is applied.
            centerAndClamp();
            setImageMatrix(imageMatrix);
        }
        return true;
    }

    /**
     * Mapping the drawable bounds through the current matrix gives the image's on-screen
     * rectangle; the rectangle is empty when there is no drawable.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = imageMatrix;
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (null != d) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    private void centerAndClamp() {
        float deltaX = 0;
        float deltaY = 0;

        RectF rectF = getMatrixRectF();

        int width = getWidth();

        int height = getHeight();

        // width
        if (rectF.width() >= width) {
            // On an axis where the image covers the view, a gap on either side is closed by moving
            // that edge to the view border.
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }
            if (rectF.right < width) {
                deltaX = width - rectF.right;
            }
        }

        // height
        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom;
            }
        }

        // 如果宽或高小于控件的宽或高，让其居中
        if (rectF.width() < width) {
            // On an axis where the image is smaller, shift by the view centre minus the image
            // centre. For example, with width 1000 and an image from 100 to 500: 500 - 500 + 200 =
            // 200, which leaves the image at 300..700.
            deltaX = width / 2f - rectF.right + rectF.width() / 2f;
        }

        if (rectF.height() < height) {
            deltaY = height / 2f - rectF.bottom + rectF.height() / 2f;
        }
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(final ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Events the gesture detector consumes, such as the tap that completes a double tap, skip
        // the pinch and drag handling.
        if(gestureDetector.onTouchEvent(event)){
            return true;
        }

        scaleDetector.onTouchEvent(event);


        /**
         * 获得中心点
         */
        float x = 0, y = 0;

        // The focus is the mean of all pointer positions, so a two-finger drag pans by the
        // midpoint of the fingers.
        final int pointerCount = event.getPointerCount();

        for (int i = 0; i < pointerCount; i++) {

            x += event.getX(i);

            y += event.getY(i);
        }

        x = x / pointerCount;
        y = y / pointerCount;

        /**
         * 每当触摸点发生变化时，重置lastFocusX, lastFocusY
         */
        if (lastPointerCount != pointerCount) {
            // Resetting the last focus to the new mean keeps the jump caused by adding or lifting
            // a finger from becoming a pan, and the drag must exceed the slop again.
            dragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;

        RectF rectF = getMatrixRectF();
        // getAction is not masked, so secondary pointer down and up events match no case here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 父层的View阻拦ViewPager滑动
                if (rectF.width() > getWidth() + 0.01 || rectF.height() > getHeight() + 0.01) {
                    if (getParent() instanceof ViewPager) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 判断是否是拖动
                if (rectF.width() > getWidth() + 0.01 || rectF.height() > getHeight() + 0.01) {
                    if (getParent() instanceof ViewPager) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;

                if (!dragging) {
                    // Each move compares only its own step with the slop, since the last focus is
                    // updated after every move; once true, dragging stays true until the pointer
                    // count changes.
                    dragging = exceedsSlop(dx, dy);
                }

                if (dragging && getDrawable() != null) {
                    canScrollY = true;
                    canScrollX = true;
                    // 如果图片的宽度小于控件的宽度，不允许横向移动
                    if (rectF.width() < getWidth()) {
                        // An axis on which the image is narrower than the view is frozen, and its
                        // canScroll flag is cleared so that clampToBounds leaves its centring
                        // alone.
                        dx = 0;
                        canScrollX = false;
                    }
                    // 如果图片的高度小于控件的高度，不允许纵向移动
                    if (rectF.height() < getHeight()) {
                        dy = 0;
                        canScrollY = false;
                    }
                    imageMatrix.postTranslate(dx, dy);// 平移
                    clampToBounds();
                    setImageMatrix(imageMatrix);
                }
                lastFocusX = x;
                lastFocusY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next event's pointer count differ, so its focus becomes the new
                // starting point.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    private void clampToBounds() {
        RectF rect = getMatrixRectF();
        float deltaX = 0, deltaY = 0;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // 判断移动或缩放后，图片显示是否超出屏幕边界
        if (rect.top > 0 && canScrollY) {
            // Pulls an edge back to the border when panning exposed a gap, checking only the axes
            // the drag allowed.
            deltaY = -rect.top;
        }
        if (rect.bottom < viewHeight && canScrollY) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.left > 0 && canScrollX) {
            deltaX = -rect.left;
        }
        if (rect.right < viewWidth && canScrollX) {
            deltaX = viewWidth - rect.right;
        }
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    private boolean exceedsSlop(float dx, float dy) {
        // The straight-line length of this step is compared with the platform touch slop in
        // pixels.
        return Math.sqrt(dx * dx + dy * dy) > touchSlop;
    }

    /**
     * 双击放大与缩小
     */
    private class ZoomRunnable implements Runnable {
        // 缩放的目标值
        private float targetScale;
        // 缩放的中心点
        private float focusX, focusY;

        // 放大
        private final float zoomInFactor = 1.07f;
        // 缩小
        private final float zoomOutFactor = 0.93f;
        // 进行缩放时候的比值
        private float scaleStep;

        public ZoomRunnable(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // The zoom moves toward the target by 1.07 or 0.93 per frame; for example, going from
            // 2.5 to 5, eleven steps reach about 5.26.
            if (getScale() < targetScale) {
                scaleStep = zoomInFactor;
            }
            if (getScale() > targetScale) {
                scaleStep = zoomOutFactor;
            }
        }

        @Override
        public void run() {
            // 进行缩放.
            imageMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
            // 判读是否需要调整位置
            centerAndClamp();

            setImageMatrix(imageMatrix);

            // Reposts every 16 ms until the target is passed, then scales by target/current
            // (5/5.26, about 0.95) to land exactly, and clears animating.
            float currentScale = getScale();
            // 如果是放大并且当前值还没有达到目标值，或者是缩小并且当前值还大于目标值
            if (scaleStep > 1f && currentScale < targetScale
                    || scaleStep < 1f && currentScale > targetScale) {

                // 循环调用，放大或者缩小.
                MapView.this.postDelayed(this, 16);
            } else {
                // 过分放大或缩小时，直接将其缩放到目标值.
                float delta = targetScale / currentScale;
                imageMatrix.postScale(delta, delta, focusX, focusY);
                centerAndClamp();

                setImageMatrix(imageMatrix);
                animating = false;
            }
        }
    }
}
