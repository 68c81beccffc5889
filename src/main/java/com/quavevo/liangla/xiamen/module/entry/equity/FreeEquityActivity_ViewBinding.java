/*
 * Connects a FreeEquityActivity to the views in its layout and wires two clicks to it. The
 * constructor looks up each required view by id, casts it and stores it in the activity's fields.
 * The back view and the confirm button both route their clicks to the one onViewClicked method.
 * unbind reverses all of this exactly once.
 */
package com.quavevo.liangla.xiamen.module.entry.equity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevo.liangla.xiamen.R;

public class FreeEquityActivity_ViewBinding<T extends FreeEquityActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View btSureView;

  /**
   * Each lookup throws if the id is missing from source or the view has another type. The text
   * passed with each lookup only names the field in that error. The construction therefore fails
   * as soon as the layout and the activity disagree.
   */
  public FreeEquityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks reach onViewClicked with the clicked view, so that method has to tell the back view
    // and the confirm button apart by id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvActionRule = Utils.findRequiredViewAsType(source, R.id.rv_action_rule, "field 'rvActionRule'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    // The raw view is kept only so that unbind can remove this listener later.
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDesc'", TextView.class);
    target.llFreeEquit = Utils.findRequiredViewAsType(source, R.id.ll_free_equit, "field 'llFreeEquit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rvActionRule = null;
    target.btSure = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.llFreeEquit = null;

    // The anonymous listeners capture target, so they are detached here. Otherwise the views would
    // still hold the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;

    this.target = null;
  }
}
