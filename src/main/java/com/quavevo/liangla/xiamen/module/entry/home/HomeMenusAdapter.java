/*
 * Renders each HomeMenusBean as one grid cell from item_home_menus, showing a title, a description
 * and an icon. convert hands every cell to bindMenu.
 */
package com.quavevo.liangla.xiamen.module.entry.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.home.HomeMenusBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class HomeMenusAdapter extends BaseQuickAdapter<HomeMenusBean, BaseViewHolder> {

  @Override protected void convert(BaseViewHolder helper, HomeMenusBean item) {
    bindMenu(helper, item);
  }

  public HomeMenusAdapter() {
    super(R.layout.item_home_menus);
  }

  /**
   * Chained setText calls fill the title and description. The icon is then loaded asynchronously
   * by Glide from the bean's menusPic value.
   */
  protected void bindMenu(BaseViewHolder helper, HomeMenusBean item) {
    helper.setText(R.id.tv_home_menus_title, item.getMenusTitle())
        .setText(R.id.tv_home_menus_des, item.getMenusDes());

    ImageView imageView = helper.getView(R.id.iv_home_menus);

    Glide.with(mContext).load(item.getMenusPic()).into(imageView);

  }

}
