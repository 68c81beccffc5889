/*
 * Connects a HomeFragment to the views of its layout. The constructor finds eleven required views
 * by id, casts them, and stores them in the fragment's fields. Two of them, the scan text and the
 * "more" text, route their clicks to onViewClicked. unbind sets every field back to null, removes
 * both listeners, and can run only once.
 */
package com.quavevo.liangla.xiamen.module.entry.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.widget.BounceScrollView;
import com.quavevo.liangla.xiamen.widget.banners.CustomBanner;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View tvHomeScanView;

  private View tvActionMoreView;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two clickable views, which need the raw View kept in a field as well as the
    // cast field.
    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rvMenusView = Utils.findRequiredViewAsType(source, R.id.rv_menusView, "field 'rvMenusView'", RecyclerView.class);
    target.rvAction = Utils.findRequiredViewAsType(source, R.id.rv_action, "field 'rvAction'", RecyclerView.class);
    target.rvAd = Utils.findRequiredViewAsType(source, R.id.rv_tvAd, "field 'rvAd'", RecyclerView.class);
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", CustomBanner.class);
    target.mvAdTv = Utils.findRequiredViewAsType(source, R.id.mv_ad_tv, "field 'mvAdTv'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_scan, "field 'tvHomeScan' and method 'onViewClicked'");
    target.tvHomeScan = Utils.castView(view, R.id.tv_home_scan, "field 'tvHomeScan'", TextView.class);
    tvHomeScanView = view;
    // The scan text and the "more" text share onViewClicked, which tells them apart by view id.
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActive = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'ivActive'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_more, "field 'tvActionMore' and method 'onViewClicked'");
    target.tvActionMore = Utils.castView(view, R.id.tv_action_more, "field 'tvActionMore'", TextView.class);
    tvActionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // svHome must be bound, because initRecyclerViews registers the fragment as its bounce
    // listener.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'svHome'", BounceScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;
    target.rvMenusView = null;
    target.rvAction = null;
    target.rvAd = null;
    target.cbBanner = null;
    target.mvAdTv = null;
    target.tvHomeScan = null;
    target.ivActive = null;
    target.tvSkip = null;
    target.tvActionMore = null;
    target.svHome = null;

    // The anonymous listeners capture target, so they are detached and their views dropped. After
    // this the fragment is no longer reachable through the layout's views.
    tvHomeScanView.setOnClickListener(null);
    tvHomeScanView = null;
    tvActionMoreView.setOnClickListener(null);
    tvActionMoreView = null;

    this.target = null;
  }
}
