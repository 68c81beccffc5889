/*
 * Renders each HomeSmallBannerDean as one tile from item_home_small_banner, showing a title and a
 * picture. convert hands every tile to bindBanner.
 */
package com.quavevo.liangla.xiamen.module.entry.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.entity.home.HomeSmallBannerDean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class HomeSmallBannerAdapter extends BaseQuickAdapter<HomeSmallBannerDean, BaseViewHolder> {

  @Override protected void convert(BaseViewHolder helper, HomeSmallBannerDean item) {
    bindBanner(helper, item);
  }

  public HomeSmallBannerAdapter() {
    super(R.layout.item_home_small_banner);
  }

  protected void bindBanner(BaseViewHolder helper, HomeSmallBannerDean item) {
    helper.setText(R.id.tv_home_small_banner, item.getBanneTitle());

    ImageView imageView = helper.getView(R.id.iv_home_small_banner);
    // Glide loads the picture asynchronously into the tile's image view. mContext is the adapter's
    // context, used to tie the load to it.
    Glide.with(mContext).load(item.getBannerPic()).into(imageView);

  }

}
