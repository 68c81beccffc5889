/*
 * Deprecated riding-pay screen that reacts to Bluetooth LE state events. initViews shows the user
 * guide once, raises screen brightness to full, and starts BleUtil only when a network type is
 * reported. EventBus then delivers BlueBleBean events on the main thread. onEventMainThread routes
 * each state string to a toast, to BleDataParser, or back to BleUtil.notifyData, and finishes the
 * screen after an entry or exit event.
 */
package com.quavevo.liangla.xiamen.module.entry.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.entity.ridingPay.BlueBleBean;
import com.quavevo.liangla.xiamen.module.entry.userGuide.UserguideActivity;
import com.quavevo.liangla.xiamen.utils.BrightnessUtils;
import com.quavevo.liangla.xiamen.utils.NetworkUtils;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.ble.BleDataParser;
import com.quavevo.liangla.xiamen.utils.ble.BleUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class RidingPayActivity1 extends RxBaseActivity {

    private static final String TAG = "RidingPayActivity1";

    @BindView(R.id.rid_myRoute)
    TextView ridMyRoute;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.imgQR)
    ImageView imgQR;
    @BindView(R.id.online_recharge)
    TextView onlineRecharge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_riding_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setImmersiveStatusBar();
        showGuideOnce();

        // 255 is the top of Android's 0–255 brightness scale, so the call is skipped when
        // brightness is already full.
        if (BrightnessUtils.getBrightness(this) < 255 )
            BrightnessUtils.setMaxBrightness(this);

        // A network type of -1 skips BleUtil.init entirely.
        if (NetworkUtils.getNetworkType(this) != -1) {
            BleUtil.init(this);
        }
    }


    private void setImmersiveStatusBar() {
    }

    /**
     * Returns true for the base class. onEventMainThread is an EventBus subscriber method, and it
     * receives posts only while this activity is registered.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * MAIN thread mode runs each handler on the UI thread whatever thread posted, so toasts and
     * finish() can be called directly. The handshake, enter and exit cases all echo getValue()
     * back through BleUtil.notifyData; enter and exit then close the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlueBleBean bleBean){

        switch (bleBean.getState()) {
            case "bleboradsucess":
                LogUtils.e(TAG, "蓝牙广播成功");
                readBleNumber();
                break;

            case "blebpermissionsfail":
                ToastUtils.showShort("该设备不支持蓝牙ble");
                break;
            case "blereaddata":
                ToastUtils.showShort("远程设备请求读取数据");
                break;
            case "blewritedata":
                ToastUtils.showShort("远程设备请求写入数据");
                BleDataParser.handleBleBean(bleBean);
                break;
            case "blehandshake":
                LogUtils.e(TAG, "握手成功");
                BleUtil.notifyData(bleBean.getValue());
                break;
            case "bleenterstation":
                LogUtils.e(TAG, "进站成功");
                BleUtil.notifyData(bleBean.getValue());
                finish();
                break;
            case "bleexitstation":
                LogUtils.e(TAG, "出站成功");
                BleUtil.notifyData(bleBean.getValue());
                finish();
                break;
            default:
                break;
        }
    }

    private void readBleNumber() {
        String phone = PreferenceStore.getString("userid", "");
        String blueAddress = PreferenceStore.getString("bleaddress", "");
        // Strips the colons from the stored Bluetooth address, e.g. "AA:BB:CC" becomes "AABBCC".
        String blueNo = blueAddress.replace(":","").trim();
    }

    private void showGuideOnce() {
        // The key is spelled "isfristriding" and must stay so to read values already stored. The
        // guide opens only while the key is true, which is the default on first run, and the key
        // is then set to false.
        if (PreferenceStore.getBoolean("isfristriding", true)) {
            startActivity(new Intent(this, UserguideActivity.class));
            PreferenceStore.saveBoolean("isfristriding", false);
        }
    }

    @OnClick({R.id.rl_back, R.id.rid_myRoute, R.id.online_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
