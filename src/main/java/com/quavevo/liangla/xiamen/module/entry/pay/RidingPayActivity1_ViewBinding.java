/*
 * Binds the views of a RidingPayActivity1 by resource id into the target's fields, and routes
 * clicks on three of them to the target's onViewClicked. The constructor does all lookups at once.
 * unbind undoes them: it nulls the target's fields, removes the saved click listeners and drops
 * the target. A second unbind call throws.
 */
package com.quavevo.liangla.xiamen.module.entry.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevo.liangla.xiamen.R;

public class RidingPayActivity1_ViewBinding<T extends RidingPayActivity1> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so null here also marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * Only views that got a click listener are kept, so unbind can detach their listeners after
     * the target's fields are nulled.
     */
    private View rlBackView;
    private View onlineRechargeView;
    private View ridMyRouteView;

    public RidingPayActivity1_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so
        // onViewClicked is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_recharge, "field 'onlineRecharge' and method 'onViewClicked'");
        target.onlineRecharge = Utils.castView(view, R.id.online_recharge, "field 'onlineRecharge'", TextView.class);
        onlineRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rid_myRoute, "field 'ridMyRoute' and method 'onViewClicked'");
        target.ridMyRoute = Utils.castView(view, R.id.rid_myRoute, "field 'ridMyRoute'", TextView.class);
        ridMyRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlMore and imgQR get no listener, so no view reference is kept for them.
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        target.imgQR = Utils.findRequiredViewAsType(source, R.id.imgQR, "field 'imgQR'", ImageView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // The null check rejects a repeated unbind instead of touching listeners that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBack = null;
        target.onlineRecharge = null;
        target.ridMyRoute = null;
        target.rlMore = null;
        target.imgQR = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        onlineRechargeView.setOnClickListener(null);
        onlineRechargeView = null;
        ridMyRouteView.setOnClickListener(null);
        ridMyRouteView = null;

        this.target = null;
    }
}
