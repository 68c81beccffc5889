/*
 * Shows the ride guide as swipeable pages. A ViewPager fed by PageImageAdapter shows the step
 * pictures, and a page-change listener swaps the caption below them. PageIndicatorView tracks the
 * pager and marks the current page in the primary color. STEP_IMAGES and STEP_TEXTS are read by
 * the same position, so they must keep the same length and order.
 */
package com.quavevo.liangla.xiamen.module.entry.userGuide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.widget.PageIndictorView.PageImageAdapter;
import com.quavevo.liangla.xiamen.widget.PageIndictorView.PageIndicatorView;

/**
 * The ride guide: one page per step, with the step's text under the picture.
 */
public class UserguideActivity extends RxBaseActivity {
    /**
     * Index i here and in STEP_TEXTS is the same step. A picture added without a matching text
     * makes onPageSelected throw ArrayIndexOutOfBoundsException on that page.
     */
    private static final int[] STEP_IMAGES = {R.mipmap.guide_step1, R.mipmap.guide_step2, R.mipmap.guide_step3};
    private static final int[] STEP_TEXTS = {R.string.guide_step1, R.string.guide_step2, R.string.guide_step3};

    /**
     * Any Context works for the call, but a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
     * which is not added here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserguideActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userguide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_toolbartitle)).setText(R.string.guide_title);
        TextView stepText = findViewById(R.id.tv_guide_step);
        // Set by hand because onPageSelected does not fire for the page shown first.
        stepText.setText(STEP_TEXTS[0]);
        ViewPager pager = findViewById(R.id.vp_guide);
        pager.setAdapter(new PageImageAdapter(this, STEP_IMAGES));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position runs from 0 to STEP_IMAGES.length - 1, the pages the adapter provides.
                stepText.setText(STEP_TEXTS[position]);
            }
        });
        PageIndicatorView indicator = findViewById(R.id.piv_guide);
        indicator.setViewPager(pager);
        indicator.setSelectedColor(getResources().getColor(R.color.colorPrimary));
    }
}
