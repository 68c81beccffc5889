/*
 * Builds the home screen from local resources: a picture banner that turns by itself, a two-column
 * grid of four feature menus, a two-column grid of two promotion tiles, and a vertically scrolling
 * news line read from preferences. initViews pads for the status bar, fills the instance lists in
 * buildLists, and then hands those lists to the banner and the grids. Taps on menus, tiles and the
 * two bound text views either open other activities or switch the page of the hosting
 * MainActivity. The scan action first checks login and then an asynchronous quota request to
 * decide where to go. The scroll view reports its bounce state back here, so the banner pauses
 * while the view bounces.
 */
package com.quavevo.liangla.xiamen.module.entry.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseFragment;
import com.quavevo.liangla.xiamen.entity.home.HomeMenusBean;
import com.quavevo.liangla.xiamen.entity.home.HomeSmallBannerDean;
import com.quavevo.liangla.xiamen.module.common.MainActivity;
import com.quavevo.liangla.xiamen.module.entry.aMap.TransferActivity;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;
import com.quavevo.liangla.xiamen.module.entry.equity.FreeEquityActivity;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.module.entry.pay.RidingPayActivity;
import com.quavevo.liangla.xiamen.module.entry.userGuide.UserguideActivity;
import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.utils.AdminPrefs;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.quavevo.liangla.xiamen.widget.BounceScrollView;
import com.quavevo.liangla.xiamen.widget.SpaceItemDecoration;
import com.quavevo.liangla.xiamen.widget.banners.BannerItem;
import com.quavevo.liangla.xiamen.widget.banners.CustomBanner;
import com.quavevo.liangla.xiamen.widget.decoration.GridDividerDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 首页
 */
public class HomeFragment extends RxBaseFragment implements BounceScrollView.BannerListener {

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  /**
   * The generated HomeFragment_ViewBinding fills these views and sets them back to null on unbind,
   * so they are usable only while the view exists.
   */
  @BindView(R.id.fl_content) FrameLayout flContent;
  @BindView(R.id.rv_tvAd) RecyclerView rvAd;
  @BindView(R.id.rv_menusView) RecyclerView rvMenusView;
  @BindView(R.id.rv_action) RecyclerView rvAction;
  @BindView(R.id.cb_banner) CustomBanner cbBanner;
  @BindView(R.id.mv_ad_tv) MarqueeView mvAdTv;

  @BindView(R.id.tv_home_scan) TextView tvHomeScan;
  @BindView(R.id.iv_active) ImageView ivActive;
  @BindView(R.id.tv_skip) TextView tvSkip;
  @BindView(R.id.tv_action_more) TextView tvActionMore;
  @BindView(R.id.sv_home) BounceScrollView svHome;

  private List<HomeMenusBean> menus = new ArrayList<>();
  private List<HomeSmallBannerDean> smallBanners = new ArrayList<>();

  /**
   * The marquee in initRecyclerViews reads this list; buildLists replaces the list object on every
   * run.
   */
  private static List<String> newsList = new ArrayList<>();

  private List<BannerItem> banners = new ArrayList<>();
  /**
   * Set from the "areaspell" preference in buildLists; an empty string when nothing is stored.
   */
  private String areaSpell;


  @Override public int getLayoutId() {
    return R.layout.fragment_home2;
  }

  /**
   * Order matters here. buildLists fills the lists that initBanner and initRecyclerViews hand to
   * their views.
   */
  @Override public void initViews(Bundle savedInstanceState) {
    setStatusBarPadding();
    buildLists();
    initBanner();
    initRecyclerViews();
  }


  private void setStatusBarPadding() {

    // From API 21 the top padding equals the status bar height, so flContent's content starts
    // below that bar. Older versions get no padding.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      flContent.setPadding(0, RxUtils.getStatusBarHeight(getActivity()), 0, 0);
    }

  }

  /**
   * menuIcons, menuTitles and menuDescs are parallel arrays read by the same index in buildLists.
   * The loop runs over menuIcons.length, so a shorter title or description array throws
   * ArrayIndexOutOfBoundsException.
   */
  private static final int[] menuIcons = new int[] {
      R.mipmap.home_icon_ditu, R.mipmap.home_icon_chengc, R.mipmap.home_icon_huanc,
      R.mipmap.home_icon_ser
  };

  private static final String[] menuTitles = new String[] { "轨交地图", "公交查询", "一键换乘", "使用帮助" };

  private static final String[] menuDescs =
      new String[] { "在线查看全局轨交地图", "公交出行情况查询", "快捷获取换乘方案", "扫码乘车使用指南", };

  /**
   * Parallel with smallBannerTitles and read by the same index, with the loop bounded by
   * smallBannerPics.length. The tile click handler also depends on this order: index 0 switches
   * the page and index 1 opens FreeEquityActivity.
   */
  private static final int[] smallBannerPics =
      new int[] { R.mipmap.home_smallban, R.mipmap.home_smallban2 };
  private static final String[] smallBannerTitles = new String[] { "乘车积分兑换", "免费乘车活动" };

  /**
   * One BannerItem is built per entry, so three pictures give three banner pages.
   */
  private static final int[] bannerPics =
      new int[] { R.mipmap.home_ban01, R.mipmap.home_ban02, R.mipmap.home_ban03 };


  private void buildLists() {

    // The lists are fields and outlive a single run, so if initViews runs again, clearing first
    // stops a second copy being appended.
    clearData();

    areaSpell = PreferenceStore.getString("areaspell", "");

    //Banner
    for (int i = 0; i < bannerPics.length; i++) {
      // Worked example: at i = 1 this builds BannerItem("link:1", "title1", bannerPics[1]). Only
      // the image resource is read later, in updateUI.
      BannerItem item = new BannerItem("link:" + i, "title" + i, bannerPics[i]);
      banners.add(item);
    }

    for (int i = 0; i < menuIcons.length; i++) {
      // Worked example: at i = 2 the menu gets menuTitles[2], menuDescs[2] and menuIcons[2]. The
      // click handler later matches on exactly this title text.
      HomeMenusBean homeMenusBean = new HomeMenusBean(menuTitles[i], menuDescs[i], menuIcons[i]);
      menus.add(homeMenusBean);
    }

    // newsList is static, so it is shared by every instance. If no lines are stored, it is
    // replaced by two built-in lines.
    newsList = PreferenceStore.getList("homenews");
    // Covers both a null and an empty stored list, so the marquee always starts with at least the
    // two built-in lines.
    if (com.blankj.utilcode.util.EmptyUtils.isEmpty(newsList)) {
      newsList = new ArrayList<>();
      newsList.add("用亮啦APP乘车抽奖、刮奖等你中！");
      newsList.add("用亮啦APP乘车安全、快捷、时尚！");
    }

    for (int i = 0; i < smallBannerPics.length; i++) {
      HomeSmallBannerDean homeSmallBannerDean =
          new HomeSmallBannerDean(smallBannerTitles[i], smallBannerPics[i]);
      smallBanners.add(homeSmallBannerDean);
    }


  }


  /**
   * Empties the lists in place before buildLists refills them.
   */
  private void clearData() {
    banners.clear();
    menus.clear();
    smallBanners.clear();
    // newsList is static, so this empties the list shared by every instance.
    newsList.clear();
  }


  private void initRecyclerViews() {

    // From here on, onBounceStateChanged receives the scroll view's bounce events and starts or
    // stops the banner.
    svHome.setBannerListener(this);

    //Menus
    HomeMenusAdapter homeMenusAdapter = new HomeMenusAdapter();
    // Two columns for the four menus gives two rows. The 1 dp divider is converted to pixels for
    // the current screen density.
    rvMenusView.setLayoutManager(new GridLayoutManager(getAppContext(), 2));
    rvMenusView.addItemDecoration(new GridDividerDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(1.0F)));
    rvMenusView.setAdapter(homeMenusAdapter);
    homeMenusAdapter.setNewData(menus);
    rvMenusView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Dispatch goes by the title text, not by position. If a title in menuTitles changes and
        // this chain does not, that menu does nothing when tapped. Each web branch passes a
        // "skipUrl" and a "menuName" extra to the opened activity.
        if (menus.get(position).getMenusTitle().equals("轨交地图")) {//轨交地图
          Intent intent = new Intent(getActivity(), WebActivity.class);
          intent.putExtra("skipUrl", "http://docs.transitmap.example/map");
          intent.putExtra("menuName", "轨交地图");
          startActivity(intent);
        } else if (menus.get(position).getMenusTitle().equals("公交查询")) {//公交查询
          Intent intent = new Intent(getActivity(), TransferActivity.class);
          intent.putExtra("skipUrl", "http://m.amap.com/navigation/bus/");
          intent.putExtra("menuName", "公交查询");
          startActivity(intent);
        } else if (menus.get(position).getMenusTitle().equals("一键换乘")) {//一键换乘
          Intent intent = new Intent(getActivity(), TransferActivity.class);
          intent.putExtra("skipUrl", "http://gaode.com/dir");
          intent.putExtra("menuName", "一键换乘");
          startActivity(intent);
        } else if (menus.get(position).getMenusTitle().equals("使用帮助")) {//使用帮助
          UserguideActivity.start(getActivity());
        }

      }
    });

    //Action
    HomeSmallBannerAdapter homeSmallBannerAdapter = new HomeSmallBannerAdapter();
    // Same two-column grid as the menus, with 5 dp spacing between the two tiles.
    rvAction.setLayoutManager(new GridLayoutManager(getAppContext(), 2));
    rvAction.addItemDecoration(new SpaceItemDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(5.0F)));
    rvAction.setAdapter(homeSmallBannerAdapter);
    homeSmallBannerAdapter.setNewData(smallBanners);
    rvAction.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {


        // Position 0 casts the host to MainActivity, so this fragment must sit in a MainActivity
        // or the tap throws ClassCastException. Page index 2 is the same page tv_action_more
        // opens.
        if (position == 0) {
          ((MainActivity) getActivity()).setCurrentPage(2);
        } else if (position == 1) {
          startActivity(new Intent(getActivity(), FreeEquityActivity.class));
        }

      }
    });

    //设置垂直滚动广告文字
    mvAdTv.startWithList(newsList);


  }


  private void initBanner() {

    // Each page is a full-bleed ImageView. Glide loads the BannerItem's local image resource into
    // it when the page is bound.
    cbBanner.setPages(new CustomBanner.ViewCreator<BannerItem>() {
      //创建页面视图
      @Override public View createView(Context context, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
      }

      //绑定页面数据
      @Override public void updateUI(Context context, View view, int position, BannerItem data) {
        Glide.with(context).load(data.getImageRes()).into(((ImageView) view));
      }
    }, banners)//加载本地图片列表
        .startTurning(5000L)//自动轮播间隔设置
        .setBackgroundColor(Color.WHITE);
    // The page click listener is set to an empty action.
    cbBanner.setOnPageClickListener((position, data) -> {
    });
  }


  /**
   * Worked example of the scan path: a logged-in user without quota and with station 0 gets
   * chooseStation. The same user with a non-zero station, or any logged-in user with quota, goes
   * to RidingPayActivity. A user who is not logged in goes to LoginActivity.
   */
  @OnClick({ R.id.tv_home_scan, R.id.tv_action_more }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_home_scan:
        // Read at click time, before the request; the callback uses this captured value, not a
        // later one.
        int station = AdminPrefs.getInt(getActivity(), "station");
        if (PreferenceStore.getBoolean("login", false)) {
          PublicRequest.checkExchangeQuota(hasQuota -> {
            if (!isAdded()) { // the user left the screen before the reply
              return;
            }
            if (hasQuota) {
              startActivity(new Intent(getActivity(), RidingPayActivity.class));
            } else {
              if (station == 0) {
                LaApplication.getInstance().chooseStation(getActivity());
              } else {
                startActivity(new Intent(getActivity(), RidingPayActivity.class));
              }
            }
          });
        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        break;
      case R.id.tv_action_more:
        ((MainActivity) getActivity()).setCurrentPage(2);
        break;
    }
  }

  /**
   * The banner stops turning while the view bounces and restarts on release, with the same 5000 ms
   * interval initBanner uses.
   */
  @Override public void onBounceStateChanged(boolean bouncing) {
    if (bouncing) {
      cbBanner.stopTurning();
    } else {
      cbBanner.startTurning(5000L);
    }
  }
}
