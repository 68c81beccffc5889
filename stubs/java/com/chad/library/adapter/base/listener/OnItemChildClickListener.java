// Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.OnItemChildClickListener. Child clicks are
// reported only for view ids a holder registers; the app registers none, so whole-row taps are ignored.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
