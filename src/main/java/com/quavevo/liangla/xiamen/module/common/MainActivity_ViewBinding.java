/*
 * Butter Knife view binder for MainActivity. The constructor finds the pager, the four tab views
 * and the indicator in the source view and writes them into the target's fields. unbind sets those
 * fields, and its own target reference, back to null.
 */
package com.quavevo.liangla.xiamen.module.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.widget.NoScrollViewPager;
import com.quavevo.liangla.xiamen.widget.alphatabs.AlphaTabView;
import com.quavevo.liangla.xiamen.widget.alphatabs.AlphaTabsIndicator;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nsvp_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.atvHome = Utils.findRequiredViewAsType(source, R.id.atv_home, "field 'atvHome'", AlphaTabView.class);
    target.atvChengc = Utils.findRequiredViewAsType(source, R.id.atv_chengc, "field 'atvChengc'", AlphaTabView.class);
    target.atvQunayi = Utils.findRequiredViewAsType(source, R.id.atv_qunayi, "field 'atvQunayi'", AlphaTabView.class);
    target.atvMy = Utils.findRequiredViewAsType(source, R.id.atv_my, "field 'atvMy'", AlphaTabView.class);
    target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator3, "field 'mAlphaIndicator'", AlphaTabsIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.atvHome = null;
    target.atvChengc = null;
    target.atvQunayi = null;
    target.atvMy = null;
    target.mAlphaIndicator = null;

    this.target = null;
  }
}
