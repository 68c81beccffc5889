/*
 * Binds each RideItemBean tab's image resource and label into the item_interests_tab layout.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.myInterests;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.mine.RideItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyInterestsTabAdapter extends BaseQuickAdapter<RideItemBean, BaseViewHolder> {

    public MyInterestsTabAdapter() {
        super(R.layout.item_interests_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RideItemBean item) {
        bindItem(helper, item);
    }

    /**
     * getImageRsId must hold an image resource id, as set from tabIcons in MyInterestsActivity.
     */
    protected void bindItem(BaseViewHolder helper, final RideItemBean item) {
        helper.setImageResource(R.id.item_interests_tab_icon, item.getImageRsId())
                .setText(R.id.item_interests_tab_name, item.getValues());
    }
}
