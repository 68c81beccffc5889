/*
 * Keeps a horizontal row of tab views in step with one checked index. initTab must run after the
 * children exist: it gathers the AlphaTabView children in layout order and gives each a click
 * handler bound to its place among the tabs. It then checks the starting tab. A tap goes through
 * setTabCurrenItem before the listener is told, so the row is already updated when onTabSelected
 * runs.
 */
package com.quavevo.liangla.xiamen.widget.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of AlphaTabView children; a tap checks that tab and tells the listener its index.
 */
public class AlphaTabsIndicator extends LinearLayout {
    private final List<AlphaTabView> tabs = new ArrayList<>();
    private TabChangeListener listener;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Collects the tab children and checks the tab at position. */
    public void initTab(int position) {
        // Clearing first lets initTab run again after the children change without listing any tab
        // twice; each tab's click handler is replaced by the new one.
        tabs.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AlphaTabView) {
                // The index counts tab views only: with children [View, Tab, Tab] the first tab
                // gets 0 and the second gets 1, not 2.
                final int index = tabs.size();
                tabs.add((AlphaTabView) child);
                child.setOnClickListener(v -> {
                    setTabCurrenItem(index);
                    if (listener != null) {
                        listener.onTabSelected(index);
                    }
                });
            }
        }
        setTabCurrenItem(position);
    }

    public void setTabCurrenItem(int position) {
        // An out-of-range position leaves the current checks as they are, and so does any call
        // made before initTab or when there are no tab children.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setChecked(i == position);
        }
    }

    public void setOnTabChangedListner(TabChangeListener listener) {
        this.listener = listener;
    }
}
