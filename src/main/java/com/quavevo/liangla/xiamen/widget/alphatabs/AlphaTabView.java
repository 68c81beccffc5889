package com.quavevo.liangla.xiamen.widget.alphatabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of an AlphaTabsIndicator: its icon (drawableTop) and label are shown dimmed unless the
 * tab is checked.
 */
public class AlphaTabView extends TextView {
    private static final int COLOR_CHECKED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        setAlpha(checked ? 1f : 0.6f);
    }
}
