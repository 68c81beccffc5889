/*
 * Binds interest entries for both the current and history screens: each row shows the entry title
 * and its validity period, formatted from the begin and end timestamps.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.myInterests;


import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.mine.MyInterestsBean;
import com.quavevo.liangla.xiamen.utils.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;

public class MyInterestsListAdapter extends BaseQuickAdapter<MyInterestsBean.DataBean, BaseViewHolder> {

    public MyInterestsListAdapter() {
        super(R.layout.item_interests_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyInterestsBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final MyInterestsBean.DataBean item) {
        // Both timestamps go through new Date(long), so they are epoch milliseconds, the same unit
        // the screens compare against System.currentTimeMillis. Each is formatted by DateFormatter
        // and then joined as begin - end.
        String beginTime = DateFormatter.formatDate(new Date(item.getBeginTime()));
        String endTime = DateFormatter.formatDate(new Date(item.getEndTime()));
        helper.setText(R.id.item_interests_list_name, item.getTitle())
                .setText(R.id.item_interests_list_time, "有效期：" + beginTime + " - " + endTime);
    }
}
