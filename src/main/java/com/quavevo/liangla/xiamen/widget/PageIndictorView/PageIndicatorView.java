/*
 * Page indicator drawn entirely in onDraw. setViewPager registers this view as the pager's
 * listener, and the page callbacks store the position and scroll fraction that onDraw reads. Each
 * dot takes a slot four radii long and two radii thick, and onMeasure fits all slots plus padding.
 * The dots are drawn in the unselected colour, then the selected marker as a rounded rectangle on
 * top. Setters that change size request layout; colour and animation setters only redraw.
 */
package com.quavevo.liangla.xiamen.widget.PageIndictorView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.quavevo.liangla.xiamen.widget.PageIndictorView.animation.AnimationType;

/**
 * A row (or column) of dots, one per page of the ViewPager it follows, the current one in the
 * selected colour.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private Orientation orientation = Orientation.HORIZONTAL;
    private AnimationType animationType = AnimationType.NONE;
    private int radius;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private int selected;
    private float offset;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default radius of 6 dp; with a density of 2 that is 12 px.
        setRadius(6);
    }

    public void setViewPager(ViewPager pager) {
        // Unregisters from the previous pager so its scrolling no longer moves these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        selected = pager.getCurrentItem();
        // The dot count comes from the new pager's adapter, so the view must be measured again.
        requestLayout();
        invalidate();
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        invalidate();
    }

    /** Radius in dp. */
    public void setRadius(int dp) {
        // 6 dp at density 1.5 gives 9 px; the cast drops any fractional pixel.
        radius = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    private int count() {
        // With no pager or adapter there are zero dots, so the view measures to its padding only.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five pages at a radius of 12 px give 240 px along the axis and 24 px across.
        int length = count() * radius * 4;
        int thick = radius * 2;
        boolean horizontal = orientation == Orientation.HORIZONTAL;
        setMeasuredDimension(resolveSize((horizontal ? length : thick) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((horizontal ? thick : length) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        boolean horizontal = orientation == Orientation.HORIZONTAL;
        float step = radius * 4;
        float cross = (horizontal ? getHeight() : getWidth()) / 2f;
        // Centres the row. The first dot's centre is half the leftover space plus half a slot:
        // width 300 with five 48 px slots gives (300-240)/2+24 = 54.
        float start = ((horizontal ? getWidth() : getHeight()) - n * step) / 2f + step / 2f;
        paint.setColor(unselectedColor);
        for (int i = 0; i < n; i++) {
            float along = start + i * step;
            canvas.drawCircle(horizontal ? along : cross, horizontal ? cross : along, radius, paint);
        }
        // With no pages there is no selected dot to draw.
        if (n == 0) {
            return;
        }
        paint.setColor(selectedColor);
        float from = start + selected * step;
        float to = from;
        if (animationType == AnimationType.WORM) {
            // WORM stretches the far edge with the scroll fraction: at offset 0.25 the marker
            // covers the current dot and a quarter slot towards the next.
            to = from + offset * step;
        } else if (offset > 0.5f) {
            from += step;
            to = from;
        }
        // When from equals to, a rectangle from from-r to to+r with corner radius r is drawn as a
        // plain circle.
        RectF worm = horizontal ? new RectF(from - radius, cross - radius, to + radius, cross + radius)
                : new RectF(cross - radius, from - radius, cross + radius, to + radius);
        canvas.drawRoundRect(worm, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the left page and offset runs from 0 towards 1 as position+1
        // comes in.
        selected = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        // Resets the fraction so the marker rests exactly on the selected dot.
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
