/*
 * Connects an EquityFragment to its inflated views. The constructor finds each required id in
 * source, stores the view in the fragment's package-visible field, and gives the three clickable
 * views a listener that forwards to onViewClicked. This class keeps those three views so that
 * unbind can remove their listeners and clear every field it set. unbind can run only once,
 * because a second call throws IllegalStateException.
 */
package com.quavevo.liangla.xiamen.module.entry.equity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevo.liangla.xiamen.R;

public class EquityFragment_ViewBinding<T extends EquityFragment> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their listeners.
   */
  private View outplaceView;

  private View equitybgView;

  private View localDiscountView;

  public EquityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.ll_outplace, "field 'llOutplace' and method 'onViewClicked'");
    target.llOutplace = Utils.castView(view, R.id.ll_outplace, "field 'llOutplace'", LinearLayout.class);
    outplaceView = view;
    // Each listener captures the final target and passes on the clicked view, so onViewClicked can
    // tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_equitybg, "field 'ivEquitybg' and method 'onViewClicked'");
    target.ivEquitybg = Utils.castView(view, R.id.iv_equitybg, "field 'ivEquitybg'", ImageView.class);
    equitybgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_discount, "field 'llLocalDiscount' and method 'onViewClicked'");
    target.llLocalDiscount = Utils.castView(view, R.id.ll_local_discount, "field 'llLocalDiscount'", LinearLayout.class);
    localDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RecyclerViews get no listeners, so unbind only clears their fields.
    target.rvChioce = Utils.findRequiredViewAsType(source, R.id.rv_chioce, "field 'rvChioce'", RecyclerView.class);
    target.rvTrip = Utils.findRequiredViewAsType(source, R.id.rv_trip, "field 'rvTrip'", RecyclerView.class);
    target.rvLocaldiscount = Utils.findRequiredViewAsType(source, R.id.rv_localdiscount, "field 'rvLocaldiscount'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOutplace = null;
    target.ivEquitybg = null;
    target.llLocalDiscount = null;
    target.rvChioce = null;
    target.rvTrip = null;
    target.rvLocaldiscount = null;

    // The listeners are removed because each one holds the fragment, and a view that outlives the
    // fragment would otherwise keep it reachable.
    outplaceView.setOnClickListener(null);
    outplaceView = null;
    equitybgView.setOnClickListener(null);
    equitybgView = null;
    localDiscountView.setOnClickListener(null);
    localDiscountView = null;

    this.target = null;
  }
}
