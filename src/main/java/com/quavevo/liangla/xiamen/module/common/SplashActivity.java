/*
 * First-run introduction: a pager shows three images with a worm-animated dot indicator. On the
 * last page the indicator hides and an enter button appears, and leaving that page reverses this.
 * The skip control and the enter button both go to MainActivity when a user id is stored and the
 * login flag is set, and otherwise to LoginActivity; either way this screen closes. Back moves the
 * task to the background instead of returning.
 */
package com.quavevo.liangla.xiamen.module.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.widget.PageIndictorView.Orientation;
import com.quavevo.liangla.xiamen.widget.PageIndictorView.PageImageAdapter;
import com.quavevo.liangla.xiamen.widget.PageIndictorView.PageIndicatorView;
import com.quavevo.liangla.xiamen.widget.PageIndictorView.animation.AnimationType;

public class SplashActivity extends RxBaseActivity {
    /**
     * The page count comes from this array's length, which also decides which page counts as the
     * last one.
     */
    private static final int[] pageImages = new int[]{
            R.mipmap.android_changscf_sp01,
            R.mipmap.android_changscf_sp02,
            R.mipmap.android_changscf_sp03
            };
    @BindView(R.id.splash_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_jump)
    LinearLayout mLljump;
    @BindView(R.id.btn_go)
    Button mBtnGo;
    @BindView(R.id.rl_splash)
    RelativeLayout mRlSplash;
    @BindView(R.id.pageindicatorview)
    PageIndicatorView indicatorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash1;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initPager();
    }

    private void initPager() {
        PageImageAdapter pageAdapter = new PageImageAdapter(this, pageImages);
        mViewpager.setAdapter(pageAdapter);
        // Attached after the adapter is set, so the indicator gets a pager that already has its
        // three pages.
        indicatorView.setViewPager(mViewpager);
        indicatorView.setOrientation(Orientation.HORIZONTAL);
        indicatorView.setAnimationType(AnimationType.WORM);
        indicatorView.setRadius(3);
        indicatorView.setSelectedColor(getResources().getColor(R.color.splash_test));
        indicatorView.setUnselectedColor(Color.GRAY);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 3 - 1 = 2. Page 2 shows the enter button and
                // hides the dots; pages 0 and 1 do the reverse.
                if (position == pageImages.length-1){
                    mBtnGo.setVisibility(View.VISIBLE);
                    indicatorView.setVisibility(View.GONE);
                }else {
                    mBtnGo.setVisibility(View.GONE);
                    indicatorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * One handler serves both controls and switches on the clicked view's id.
     */
    @OnClick({R.id.ll_jump, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jump:  //跳过
                // Both buttons route the same way. MainActivity needs a stored userid and the login
                // flag to be true; otherwise LoginActivity opens. The splash finishes either way.
                if (EmptyUtils.isNotEmpty(PreferenceStore.getString("userid", "")) &&
                        PreferenceStore.getBoolean("login", false)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            // Routes the same way as skip. This button is only visible on the last page.
            case R.id.btn_go:   //进入app
                if (EmptyUtils.isNotEmpty(PreferenceStore.getString("userid", "")) &&
                        PreferenceStore.getBoolean("login", false)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background and is consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
