/*
 * Wraps a ViewPager whose pages are built on demand from a copied data list, with optional
 * auto-advance and tap reporting. setPages stores the creator and the data and installs a new
 * adapter; when the pager asks for a page, the ViewCreator creates its view and then fills it.
 * startTurning posts a Runnable on this view's queue that steps to the next page, modulo the data
 * size, and posts itself again. stopTurning clears the flag and removes the pending callback,
 * which ends the loop.
 */
package com.quavevo.liangla.xiamen.widget.banners;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages built by a ViewCreator from a data list; it can turn to the next page on a
 * timer (wrapping round) and reports page taps.
 */
public class CustomBanner<T> extends FrameLayout {
    private final ViewPager pager;
    /**
     * A private copy: later changes to the caller's list do not reach the adapter until setPages
     * is called again.
     */
    private final List<T> data = new ArrayList<>();
    private ViewCreator<T> creator;
    private OnPageClickListener<T> clickListener;
    private long interval;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The flag check stops a run that was already taken from the queue from posting itself
            // again. The empty check avoids a modulo by zero when no pages are set.
            if (turning && !data.isEmpty()) {
                // With 3 pages and page 2 showing, (2 + 1) % 3 gives 0, so the banner wraps to the
                // first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
                postDelayed(this, interval);
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> pages) {
        this.creator = creator;
        data.clear();
        data.addAll(pages);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is returned as its own key object, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is created for every instantiation; destroyItem only removes it from
                // the container, and nothing reuses it.
                View view = CustomBanner.this.creator.createView(getContext(), position);
                CustomBanner.this.creator.updateUI(getContext(), view, position, data.get(position));
                view.setOnClickListener(v -> {
                    if (clickListener != null) {
                        // position is captured for each view, so a tap reports the page that view
                        // was built for, with that page's data.
                        clickListener.onPageClick(position, data.get(position));
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    /** Turns to the next page every intervalMs until stopTurning. */
    public CustomBanner<T> startTurning(long intervalMs) {
        // Cancelling first keeps a second call from leaving two callbacks posting in parallel.
        stopTurning();
        interval = intervalMs;
        turning = true;
        postDelayed(turn, intervalMs);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public void setOnPageClickListener(OnPageClickListener<T> listener) {
        clickListener = listener;
    }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T data);
    }
}
