package com.quavevo.liangla.xiamen.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView that lets its content be pulled past the edges and springs it back on release.
 */
public class BounceScrollView extends ScrollView {
    /**
     * bouncescrollview skidding listener callback
     */
    private BounceScrollListener bounceScrollListener;

    private Rect originalRect = new Rect();

    private boolean moved = false;

    private float lastMoveY;

    private BannerListener bannerListener;

    public interface BounceScrollListener {
        void onBounce();
    }

    public interface BannerListener {
        void onBounceStateChanged(boolean isBounceVisible);
    }


    public void setBounceScrollListener(BounceScrollListener listener) {
        this.bounceScrollListener = listener;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * ScrollView subview, usually only one Layout
     */
    private View contentView;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child bounces. With no child, contentView stays null and handleTouch is
        // never called.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }


    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private float touchX = 0;
    private float touchY = 0;
    private float deltaX = 0;  //水平移动距离
    private float deltaY = 0;  //垂直移动距离

    private boolean verticalScroll = false;

    /**
     *  Each time you touch the screen, the system executes a touch event series:
     *  ACTION_DOWN--Touch to screen...(A series of ACTION_MOVE)...ACTION_UP—>Drop screen
     *
     * @param event touch event
     *
     * @return boolean
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs before the ScrollView and its children handle the event, so the drag is
        // tracked even when a child consumes it.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                deltaX = touchX - lastTouchX;
                deltaY = touchY - lastTouchY;

                // A move counts as vertical when its vertical step is over 12 px and larger than
                // its horizontal step. For example, dx 5 and dy 15 qualifies, but dx 20 and dy 15
                // does not.
                if ((Math.abs(deltaX) < Math.abs(deltaY)) && Math.abs(deltaY) > 12) {
                    if (bannerListener != null) {
                        bannerListener.onBounceStateChanged(true);
                    }
                    // This stays true until ACTION_UP or ACTION_CANCEL runs resetState, so later
                    // smaller moves still reach handleTouch.
                    verticalScroll = true;
                }
                break;
            }
        }

        // These are stored after the deltas, so the next MOVE measures from this event. DOWN also
        // sets them.
        lastTouchX = touchX;
        lastTouchY = touchY;

        if (verticalScroll && contentView != null) {
            handleTouch(event);
        }
        // The ScrollView still receives every event, so normal scrolling continues alongside the
        // offset.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * bounce scroll touch
     *
     * @param touchEvent touch event
     */
    public void handleTouch(MotionEvent touchEvent) {
        int delta;
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up.
                delta = (int) (lastMoveY - touchEvent.getY());
                // Until a move has been seen, lastMoveY holds no position for this drag, so the
                // step is zeroed.
                if (!moved) {
                    delta = 0;
                }
                lastMoveY = touchEvent.getY();

                if (isAtEdge()) {
                    // The bounds are captured on the first edge move only, so the rect keeps the
                    // resting position and not a shifted one.
                    if (originalRect.isEmpty()) {
                        // saving layout's original location and size, for recover when motion up
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    // The content moves by half the finger's step. For example, a 40 px drag up
                    // shifts it 20 px up, and integer division turns a 3 px step into 1.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - delta / 2,
                            contentView.getRight(), contentView.getBottom() - delta / 2);
                }
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: // a parent took the gesture: the content goes back all the same
                delta = (int) (lastMoveY - touchEvent.getY());
                // onBounce fires only when the last step before release was downward.
                if (touchEvent.getAction() == MotionEvent.ACTION_UP && delta < 0 && bounceScrollListener != null) {
                    bounceScrollListener.onBounce();
                }
                // The next drag starts without a step, whether or not an edge offset was recorded.
                if (hasOffset()) {
                    resetContent();
                }
                moved = false;
                // The next gesture must pass the 12 px test again.
                resetState();
                break;
        }
    }


    /**
     * back to original location and size use animation
     */
    public void resetContent() {
        // rebound animation
        TranslateAnimation trans = new TranslateAnimation(
                0,
                0,
                contentView.getTop() - originalRect.top,
                0);
        // originalRect must still hold the resting bounds here, so it is emptied only after the
        // layout is restored.
        trans.setDuration(500);
        contentView.startAnimation(trans);
        // back to normal location and size
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // An empty rect makes hasOffset false, so the next edge drag records fresh bounds.
        originalRect.setEmpty();
        if (bannerListener != null) {
            // This is the counterpart of the true reported in dispatchTouchEvent.
            bannerListener.onBounceStateChanged(false);
        }
    }

    public boolean hasOffset() {
        return !originalRect.isEmpty();
    }

    /**
     * whether ScrollView reach the top or bottom edge
     *
     * @return true at the top or bottom edge
     */
    public boolean isAtEdge() {
        // offset is the largest scroll position. For example, content 1500 high in a view 1000
        // high gives 500. When the content is shorter than the view, offset is negative and only
        // scrollY 0 counts as an edge.
        int offset = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }

    private void resetState() {
        lastTouchX = 0;
        lastTouchY = 0;
        deltaX = 0;
        deltaY = 0;
        verticalScroll = false;
    }
}
