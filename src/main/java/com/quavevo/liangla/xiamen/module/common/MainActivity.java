/*
 * Main tabbed screen: a non-swipeable pager holds the home, ride, equity and me fragments, and an
 * alpha tab indicator selects among them. Tab taps move the pager through onTabSelected, and page
 * changes move the indicator through onPageSelected, so both stay on the same index. On start it
 * shows a loading dialog while asking the server whether to show a home promotion. If the answer
 * is yes, it opens a full-screen ad dialog that can lead to FreeEquityActivity. Activity results
 * are forwarded to the me fragment.
 */
package com.quavevo.liangla.xiamen.module.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.Adapter.FragmentTabAdapter;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.module.entry.equity.EquityFragment;
import com.quavevo.liangla.xiamen.module.entry.equity.FreeEquityActivity;
import com.quavevo.liangla.xiamen.module.entry.home.HomeFragment;
import com.quavevo.liangla.xiamen.module.entry.mine.MeFragment;
import com.quavevo.liangla.xiamen.module.entry.ride.RideFragment;
import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.widget.NoScrollViewPager;
import com.quavevo.liangla.xiamen.widget.anim.ViewAnimation;
import com.quavevo.liangla.xiamen.widget.alphatabs.AlphaTabView;
import com.quavevo.liangla.xiamen.widget.alphatabs.AlphaTabsIndicator;
import com.quavevo.liangla.xiamen.widget.alphatabs.TabChangeListener;

public class MainActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener, TabChangeListener {
    @BindView(R.id.alphaIndicator3)
    AlphaTabsIndicator mAlphaIndicator;
    @BindView(R.id.nsvp_viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.atv_chengc)
    AlphaTabView atvChengc;
    @BindView(R.id.atv_home)
    AlphaTabView atvHome;
    @BindView(R.id.atv_my)
    AlphaTabView atvMy;
    @BindView(R.id.atv_qunayi)
    AlphaTabView atvQunayi;
    private Fragment[] fragments;
    private HomeFragment homeFragment;
    private RideFragment rideFragment;
    private MeFragment mineFragment;
    private long lastBackPressTime;
    private EquityFragment equityFragment;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // loadHomeDisplay only starts the request, so the fragments are set up straight after it
        // without waiting for the answer.
        initTabs();
        loadHomeDisplay();
        initFragments();
    }

    private void loadHomeDisplay() {
        userId = PreferenceStore.getString("userid", "");
        showLoading("数据加载中");
        // A true result means the promotion should be shown. The loading dialog is hidden in both
        // branches.
        PublicRequest.getHomeDisplay(result -> {
            if (result) {
                // The ad dialog opens 300 ms later, after hideLoading has already run.
                new Handler().postDelayed(() -> {
                    showAdDialog();
                }, 300);
                hideLoading();
            } else {
                LogUtils.e("不显示首页活动");
                hideLoading();
            }
        });
    }


    private void initTabs() {
        // Both the initial tab and the selected tab are 0, matching the first page that
        // initFragments selects.
        mAlphaIndicator.initTab(0);
        mAlphaIndicator.setTabCurrenItem(0);
        mAlphaIndicator.setOnTabChangedListner(this);
    }

    private void initFragments() {
        homeFragment = HomeFragment.newInstance();
        rideFragment = RideFragment.newInstance();
        equityFragment = EquityFragment.newInstance();
        mineFragment = MeFragment.newInstance();
        // The array order fixes the page indices that tabs 0 to 3 map to: home, ride, equity, me.
        fragments = new Fragment[]{homeFragment, rideFragment,equityFragment, mineFragment};
        // Swiping is turned off, so pages change only through the tabs or setCurrentPage.
        mViewPager.setScroll(false);
        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept alive.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setCurrentItem(0, false);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onTabSelected(int tabNum) {
        // The tab number equals the page index, and any value outside 0 to 3 is ignored. Passing
        // false jumps to the page without animation.
        switch (tabNum) {
            case 0:
                mViewPager.setCurrentItem(0, false);
                break;
            case 1:
                mViewPager.setCurrentItem(1, false);
                break;
            case 2:
                mViewPager.setCurrentItem(2, false);
                break;
            case 3:
                mViewPager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step when the page is changed in code, for example through
        // setCurrentPage.
        mAlphaIndicator.setTabCurrenItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms send the task to the background instead of finishing.
        // For example, presses at t=0 and t=1500 exit. Presses at t=0 and t=2500 only show the
        // hint again and restart the window. Back and home are consumed; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            moveTaskToBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Inflates the ad layout into a full-screen dialog that a touch outside cannot close, then
     * animates it in over 1200 ms.
     */
    private void showAdDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ad, null, false);
        Dialog dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();
        dialogView.findViewById(R.id.bt_dialog_cancel).setOnClickListener(v -> {
            // Cancel plays a 1200 ms exit animation and dismisses after the same delay, so the
            // dialog stays up until the animation ends.
            ViewAnimation.animate(new View[]{dialogView}).animateOut().interpolator(new AccelerateInterpolator()).duration(1200L).start();
            new Handler().postDelayed(() -> dialog.dismiss(), 1200);
        });
        dialogView.findViewById(R.id.bt_dialog_sure).setOnClickListener(v -> {
                    // Confirm opens FreeEquityActivity and closes the dialog at once, without the
                    // exit animation.
                    startActivity(new Intent(MainActivity.this, FreeEquityActivity.class));
                    dialog.dismiss();
                }
        );
        ViewAnimation.animate(new View[]{dialogView}).animateIn().interpolator(new AccelerateInterpolator()).duration(1200L).start();
    }

    // Me's screens (5001, 9001) are started on this activity: hand their results on.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, so the fragment has to filter the
        // codes itself.
        mineFragment.onActivityResult(requestCode, resultCode, data);
    }

    public void setCurrentPage(int page) {
        // Jumps without animation. ViewPager clamps an out-of-range page to the first or last
        // page, and when the page changes, onPageSelected updates the indicator.
        mViewPager.setCurrentItem(page, false);
    }

}
