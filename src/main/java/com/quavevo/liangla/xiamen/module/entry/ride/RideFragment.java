/*
 * Ride home screen with a three-cell grid of stats, a scan button, a help link and a
 * bounce-to-refresh scroll view. initViews finds the views and wires the listeners, then sizes the
 * banner. Next, onReload builds the grid from parallel arrays with zero placeholder values, and
 * onBounce asks for user info. When the reply arrives, refreshData copies stored preference
 * strings into the grid items. Login state is read from the "login" preference on each tap, and a
 * shared canRefresh flag keeps user info requests from overlapping.
 */
package com.quavevo.liangla.xiamen.module.entry.ride;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseFragment;
import com.quavevo.liangla.xiamen.callback.UserInfoCallback;
import com.quavevo.liangla.xiamen.entity.mine.RideItemBean;
import com.quavevo.liangla.xiamen.entity.userInfo.UserInfoBean;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.module.entry.mine.MyRouteActivity;
import com.quavevo.liangla.xiamen.module.entry.pay.RidingPayActivity;
import com.quavevo.liangla.xiamen.module.entry.userGuide.UserguideActivity;
import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.utils.AdminPrefs;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.widget.BounceScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RideFragment extends RxBaseFragment implements View.OnClickListener, BounceScrollView.BounceScrollListener {
    private BounceScrollView scrollView;

    private ImageView banner;

    private RelativeLayout addressLayout;
    private TextView address;

    private TextView help;

    private ImageView logo;

    private RecyclerView recycler;

    private LinearLayout scanLayout;
    private TextView scan;
    private TextView switchButton;

    private RideAdapter adapter;
    /**
     * iconIds, labels and values are parallel arrays indexed by grid position. onReload loops over
     * iconIds.length, and refreshData hard-codes positions 0 to 2, so all three arrays need at
     * least three entries in this order.
     */
    private int[] iconIds = new int[]{
            R.mipmap.ride_chongz,
            R.mipmap.ride_xingc,
            R.mipmap.ride_tanp
    };
    private String[] labels = new String[]{"在线充值(￥)", "我的行程(h)", "节约碳排(g)"};
    /**
     * These zeros are shown until the first user info reply fills in real values.
     */
    private String[] values = new String[]{"0", "0", "0"};

    public RideFragment() {
        // Required empty public constructor
    }

    public static RideFragment newInstance() {
        return new RideFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ride;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        scrollView = findView(R.id.fg_ride_bounce);

        recycler = findView(R.id.fragment_ride_recycler);

        banner = findView(R.id.fragment_ride_banner);

        addressLayout = findView(R.id.fragment_ride_address_layout);
        address = findView(R.id.fragment_ride_address);

        help = findView(R.id.fragment_ride_help);
        logo = findView(R.id.fragment_ride_logo);

        scanLayout = findView(R.id.fragment_ride_scan_layout);
        scan = findView(R.id.fragment_ride_scan);
        switchButton = findView(R.id.fragment_ride_switch);


        scrollView.setBounceScrollListener(this);
        help.setOnClickListener(this);
        scan.setOnClickListener(this);
        switchButton.setOnClickListener(this);

        adjustBanner();
        loadData();

        // onReload must run before onBounce, because refreshData reads the adapter's list and the
        // adapter is only created in onReload.
        onReload();
        onBounce();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_ride_help:
                UserguideActivity.start(getActivity());
                break;

            case R.id.fragment_ride_scan:
                // The station value is read before the async quota check and captured for the
                // callback, so a later change does not affect this tap.
                final int station = AdminPrefs.getInt(getActivity(), "station");
                boolean isLogin = PreferenceStore.getBoolean("login", false);
                if (isLogin) {
                    // A true result opens the payment screen. A false result opens recharge when
                    // station is 0 and opens payment otherwise; for example, false with station 3
                    // still opens RidingPayActivity.
                    PublicRequest.checkExchangeQuota(result -> {
                        if (!isAdded()) { // the user left the screen before the reply
                            return;
                        }
                        if (result) {
                            startActivity(new Intent(getActivity(), RidingPayActivity.class));
                        } else {
                            if (station == 0) {
                                LaApplication.getInstance().openRecharge(getActivity());
                            } else {
                                startActivity(new Intent(getActivity(), RidingPayActivity.class));
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Three spans with three items give a single row of cells.
        recycler.setLayoutManager(new GridLayoutManager(getAppContext(), 3));
        adapter = new RideAdapter();
        recycler.setAdapter(adapter);
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isLogin = PreferenceStore.getBoolean("login", false);
                if (isLogin) {
                    // Position 0 opens recharge and position 1 opens the route list. Position 2,
                    // the carbon cell, does nothing, and logged-out users are sent to login for
                    // any cell.
                    switch (position) {
                        case 0:
                            LaApplication.getInstance().openRecharge(getActivity());
                            break;
                        case 1:
                            MyRouteActivity.start(getActivity());
                            break;
                        default:
                            break;
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        List<RideItemBean> data = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            RideItemBean item = new RideItemBean();
            item.setImageRsId(iconIds[i]);
            item.setKey(labels[i]);
            item.setValues(values[i]);
            data.add(item);
        }
        adapter.setNewData(data);
    }

    private void adjustBanner() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            // Converts 240 dp to pixels with the display density, e.g. density 3.0 gives 720 px.
            // This runs only on API 21 and above.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240f, getResources().getDisplayMetrics());
            banner.setLayoutParams(params);
        }
        if (hasNavigationBar(getActivity().getWindowManager())) {
            // This padding is in raw pixels, not dp, so its visual size varies with screen
            // density.
            scanLayout.setPadding(0, 180, 0, 80);
        }
    }

    /**
     * 判断是否有底部虚拟导航栏
     *
     * @param windowManager 窗口管理
     * @return true有 false没有
     */
    private boolean hasNavigationBar(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);//获取屏幕的真实尺寸
        int realHeight = realDisplayMetrics.heightPixels;//屏幕绝对高度（像素）
        int realWidth = realDisplayMetrics.widthPixels;//屏幕绝对宽度（像素）

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);//获取应用可用的显示区域尺寸
        int displayHeight = displayMetrics.heightPixels; //除去虚拟功能键等非显示区域后的显示区域高度
        int displayWidth = displayMetrics.widthPixels;//除去虚拟功能键等非显示区域后的显示区域宽度

        // Any positive gap in either dimension counts. For example, real 1080x2340 against usable
        // 1080x2208 gives a height gap of 132, so the result is true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    private void refreshData() {
        // Edits the adapter's own items in place and then re-sets the same list so the grid
        // redraws. The stored strings default to "0" when absent.
        List<RideItemBean> data = adapter.getData();
        data.get(0).setValues(PreferenceStore.getString("userAccount", "0"));
        data.get(1).setValues(PreferenceStore.getString("rideTime", "0"));
        data.get(2).setValues(PreferenceStore.getString("lowCarbon", "0"));
        adapter.setNewData(data);
    }

    // blocks overlapping user info requests
    private boolean canRefresh = true;

    @Override
    public void onBounce() {
        // The flag is reset in both callback methods, so a new request can start only after the
        // previous one reports back through one of them.
        if (canRefresh) {
            canRefresh = false;
            // The returned DataBean is not read here. refreshData takes its values from
            // PreferenceStore instead.
            PublicRequest.getUserInfo(new UserInfoCallback() {
                @Override
                public void onUserInfo(UserInfoBean.DataBean dataBean) {
                    refreshData();
                    canRefresh = true;
                }

                @Override
                public void onLoad() {
                    canRefresh = true;
                }
            });
        }
    }
}
