/*
 * Shows each string in the adapter's list as one row built from the item_free_action layout;
 * convert hands every row to bindText, which puts the string into that row's content text view.
 */
package com.quavevo.liangla.xiamen.module.entry.equity;

import com.quavevo.liangla.xiamen.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class FreeActionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  @Override protected void convert(BaseViewHolder helper, String item) {
    bindText(helper, item);
  }

  public FreeActionAdapter() {
    super(R.layout.item_free_action);
  }

  protected void bindText(BaseViewHolder helper, String item) {
    helper.setText(R.id.tv_content, item);
  }

}
