/*
 * Builds a row made of a tip icon followed by a list of text banners. Both constructors store the
 * context, which setData later uses to create the children. setData adds a 15dp square icon loaded
 * by Glide, then a RecyclerView that is 15dp tall and shows the given strings through
 * HomeTextBannersAdapter.
 */
package com.quavevo.liangla.xiamen.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.SizeUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.module.entry.home.HomeTextBannersAdapter;

import java.util.ArrayList;

/**
 * Shows a tip icon followed by a list of text banners.
 */
public class AutoScrollRecyclerview extends LinearLayout {

    private Context context;

    public AutoScrollRecyclerview(Context context) {
        // Passing null attrs makes this behave like an instance inflated with no XML attributes.
        super(context, null);
        setContext(context);
    }

    /**
     * setData needs this field set first, and both constructors set it.
     */
    private void setContext(Context context) {
        this.context = context;
    }

    public AutoScrollRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setContext(context);
    }

    public void setData(ArrayList<String> textBanners) {
        ImageView imageView = new ImageView(context);
        // dp2px scales by screen density, so 15dp becomes 30px at density 2.
        imageView.setLayoutParams(new LayoutParams(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F)));
        Glide.with(context).load(R.mipmap.home_icon_tip).into(imageView);
        this.addView(imageView);
        RecyclerView recyclerView = new RecyclerView(context);
        // The list is as wide as its content and only 15dp tall, so anything taller is clipped to
        // the icon's height.
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(15.0F)));
        HomeTextBannersAdapter homeTextBannersAdapter = new HomeTextBannersAdapter();
        // A LinearLayoutManager built with just a context lays out items vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeTextBannersAdapter);
        // The list reaches the adapter after it is attached, so the RecyclerView shows it once it
        // is laid out.
        homeTextBannersAdapter.setNewData(textBanners);
        addView(recyclerView);
        invalidate();
    }
}
