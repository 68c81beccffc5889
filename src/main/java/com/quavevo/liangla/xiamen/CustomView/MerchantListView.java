/*
 * A ListView that measures with a near-unbounded AT_MOST height, so it takes the full height of
 * all its rows instead of scrolling inside a fixed box.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MerchantListView extends ListView {
	public MerchantListView(Context context) {
		super(context);
	}

	public MerchantListView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public MerchantListView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two keeps the size within the bits MeasureSpec leaves for size, since
		// the top two bits hold the mode.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
