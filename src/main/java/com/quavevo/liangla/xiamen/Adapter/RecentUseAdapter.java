/*
 * Shows each RecentuseBean as an icon and a name in the item_recent_use layout; convert delegates
 * to bindRecent.
 */
package com.quavevo.liangla.xiamen.Adapter;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.RecentuseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecentUseAdapter extends BaseQuickAdapter<RecentuseBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, RecentuseBean item) {
        bindRecent(helper,item);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected RecentUseAdapter() {
        super(R.layout.item_recent_use);
    }

    protected void bindRecent(BaseViewHolder helper,RecentuseBean item){
        // getPic is passed as a drawable resource id, so it must name a packaged image.
        helper.setImageResource(R.id.iv_rencentuse,item.getPic())
                .setText(R.id.tv_rencentuse, item.getName());
    }

}
