/*
 * Shows each string in its list as one row from item_home_ad_text; convert hands the row to
 * bindText, which sets the tv_ad text.
 */
package com.quavevo.liangla.xiamen.module.entry.home;

import com.quavevo.liangla.xiamen.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeTextBannersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  @Override protected void convert(BaseViewHolder helper, String item) {
    bindText(helper, item);
  }

  public HomeTextBannersAdapter() {
    super(R.layout.item_home_ad_text);
  }

  protected void bindText(BaseViewHolder helper, String item) {
    helper.setText(R.id.tv_ad, item);
  }

}
