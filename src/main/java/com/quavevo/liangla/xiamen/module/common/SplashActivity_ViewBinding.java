/*
 * Butter Knife binder for SplashActivity. It finds the pager, skip layout, enter button, root
 * layout and page indicator, assigns them to the target, and wires the skip layout and enter
 * button to onViewClicked. It keeps its own references to those two clickable views, so unbind can
 * detach their listeners after clearing the target's fields.
 */
package com.quavevo.liangla.xiamen.module.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.widget.PageIndictorView.PageIndicatorView;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View llJumpView;

  private View btnGoView;

  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.splash_viewpager, "field 'mViewpager'", ViewPager.class);
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // view both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_jump, "field 'mLljump' and method 'onViewClicked'");
    target.mLljump = Utils.castView(view, R.id.ll_jump, "field 'mLljump'", LinearLayout.class);
    llJumpView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes on the clicked view, whose id onViewClicked switches on.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onViewClicked'");
    target.mBtnGo = Utils.castView(view, R.id.btn_go, "field 'mBtnGo'", Button.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlSplash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'mRlSplash'", RelativeLayout.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.pageindicatorview, "field 'indicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mLljump = null;
    target.mBtnGo = null;
    target.mRlSplash = null;
    target.indicatorView = null;

    // The listeners are removed so these views no longer reach the target through their callbacks.
    llJumpView.setOnClickListener(null);
    llJumpView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;

    this.target = null;
  }
}
