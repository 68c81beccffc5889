/*
 * Binds each help entry to an item_help row by writing its title into a single text view.
 * HelpCenterActivity and HelpCenterAllActivity both use it. convert only delegates to
 * bindHelpItem, so a subclass can override how a row is filled without touching convert.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.helpCenter;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.mine.HelpBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpBean.DataBean, BaseViewHolder> {
    public HelpCenterAdapter() {
        super(R.layout.item_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.DataBean item) {
        bindHelpItem(helper, item);
    }

    protected void bindHelpItem(BaseViewHolder helper, HelpBean.DataBean item) {
        helper.setText(R.id.item_help_text, item.getTitle());
    }
}
