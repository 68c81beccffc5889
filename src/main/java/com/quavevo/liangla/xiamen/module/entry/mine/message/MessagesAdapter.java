/*
 * Binds each message to a msg_list_item row, putting its time, title and content into three text
 * views. convert only delegates to bindMessageItem, so a subclass can change how rows are filled
 * on its own.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.message;

import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.message.MessageBean;
import com.quavevo.liangla.xiamen.utils.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;

public class MessagesAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {
    public MessagesAdapter() {
        super(R.layout.msg_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean item) {
        bindMessageItem(helper, item);
    }

    protected void bindMessageItem(BaseViewHolder helper, MessageBean.DataBean item) {
        // getMessageDate is wrapped in Date(long), which reads it as milliseconds since the epoch
        // before DateFormatter turns it into text. Each setText returns the holder, which is why
        // the calls can be chained.
        helper.setText(R.id.message_time, DateFormatter.format(new Date(item.getMessageDate())))
                .setText(R.id.message_name, item.getTitle())
                .setText(R.id.message_content, item.getContent());
    }
}
