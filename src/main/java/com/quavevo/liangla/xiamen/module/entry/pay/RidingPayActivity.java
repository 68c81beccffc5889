/*
 * Runs a ride payment over Bluetooth LE. initViews registers a local receiver for the
 * com.liangla.* actions, reads the Bluetooth address and starts BleUtil. Bytes written by the gate
 * arrive as an EventBus BlueBleBean and go to BleDataHandler, which answers with local broadcasts.
 * Reply bytes go back out through BleUtil.notifyData. An entry or exit is saved by saveRecord,
 * queued for upload, and shown on its own screen. onDestroy unregisters the receiver and closes
 * BleUtil.
 */
package com.quavevo.liangla.xiamen.module.entry.pay;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.quavevo.liangla.xiamen.Ble.BleDataHandler;
import com.quavevo.liangla.xiamen.Ble.BleInitUtils;
import com.quavevo.liangla.xiamen.Ble.TransMsg;
import com.quavevo.liangla.xiamen.CustomView.ApiServiceFactory;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.db.DBManger;
import com.quavevo.liangla.xiamen.db.EnterDBManger;
import com.quavevo.liangla.xiamen.db.T_Record;
import com.quavevo.liangla.xiamen.entity.UploadTradeMsg;
import com.quavevo.liangla.xiamen.entity.ridingPay.BlueBleBean;
import com.quavevo.liangla.xiamen.upload.OrderUploader;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.ToastUtils;
import com.quavevo.liangla.xiamen.utils.ble.BleUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Ride payment: the phone advertises as a BLE peripheral (BleUtil); what the fare gate writes goes
 * to BleDataHandler, whose local broadcasts are handled here.
 */
public class RidingPayActivity extends RxBaseActivity {
    private static final String TAG = "RidingPayActivity";

    public LocalBroadcastManager localBroadcastManager;
    /**
     * Stays null when the device has no Bluetooth adapter, and saveRecord then stores and queues a
     * null MAC.
     */
    private String bleAddress;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "onReceive " + action);
            // The filter admits only the seven actions registered in initViews, so only those
            // strings reach this switch.
            switch (action) {
                case "com.liangla.ACTION_BLESEND_DATA":
                    // Sends BleDataHandler's reply bytes back to the gate as a BLE notification.
                    BleUtil.notifyData(intent.getByteArrayExtra("bleSendData"));
                    break;
                case "com.liangla.ACTION_ENTER_STATION":
                case "com.liangla.ACTION_EXIT_STATION":
                    // Both station actions share one path; this flag picks the record's trans_flag
                    // (0x41 entry, 0x81 exit) and which screen opens next.
                    boolean enter = action.equals("com.liangla.ACTION_ENTER_STATION");
                    TransMsg msg = (TransMsg) intent.getSerializableExtra("transmsg");
                    // The trip is saved and queued before uploadOrders starts, so that upload can
                    // pick up this order.
                    saveRecord(msg, enter);
                    OrderUploader.uploadOrders(RidingPayActivity.this);
                    startActivity(new Intent(RidingPayActivity.this,
                            enter ? EnterStationActivity.class : OutStationActivity.class).putExtra("transmsg", msg));
                    break;
                case "com.liangla.ACTION_SEND_ORDER":
                    // every stored order is on the server now
                    new EnterDBManger(RidingPayActivity.this).deleteEnterOrder(ApiServiceFactory.getUserId(RidingPayActivity.this));
                    break;
                case "com.liangla.ACTION_UNLAWFUL":
                    ToastUtils.showShort(RidingPayActivity.this, "非法交易");
                    break;
                default:
                    // HANDACK_THE_DEAL, TRANSACK_THE_DEAL: the reply is already on its way
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_riding_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        // Each name gets the com.liangla. prefix, matching the case labels in receiver.
        for (String action : new String[]{"ACTION_BLESEND_DATA", "TRANSACK_THE_DEAL", "ACTION_ENTER_STATION",
                "ACTION_EXIT_STATION", "ACTION_UNLAWFUL", "HANDACK_THE_DEAL", "ACTION_SEND_ORDER"}) {
            filter.addAction("com.liangla." + action);
        }
        localBroadcastManager.registerReceiver(receiver, filter);
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing BluetoothManager or adapter leaves bleAddress null instead of failing.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter != null) {
            bleAddress = BleInitUtils.getRealBluetoothAddress(this, adapter);
        }
        // BleUtil starts after the receiver is registered, so broadcasts caused by the first gate
        // write already have a listener.
        BleUtil.init(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on EventBus delivery for this activity's @Subscribe method.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlueBleBean bleBean) {
        switch (bleBean.getState()) {
            case "blewritedata":
                // The gate's bytes go to BleDataHandler with their full length; its answers return
                // through receiver.
                BleDataHandler.onDataReceived(this, bleBean.getValue(), bleBean.getValue().length);
                break;
            case "blebpermissionsfail":
                ToastUtils.showShort(this, "该设备不支持蓝牙ble");
                break;
            default:
                Log.e(TAG, bleBean.getState());
                break;
        }
    }

    /** Keeps the trip state (T_Record, T_Current) and queues the order for upload, amounts and times in decimal. */
    private void saveRecord(TransMsg msg, boolean enter) {
        // TransMsg carries numbers as hex strings, and each is parsed with radix 16; a fee of
        // "0190" becomes 400. An empty or non-hex field throws NumberFormatException, and nothing
        // is saved.
        long entTime = Long.parseLong(msg.getEntTime(), 16);
        long extTime = Long.parseLong(msg.getExtTime(), 16);
        int fee = Integer.parseInt(msg.getTransMoney(), 16);
        // Parsed as a long and then cast: "FFFFFFFF" is too large for Integer.parseInt but fits a
        // long, and the cast keeps the low 32 bits, giving -1.
        int sum = (int) Long.parseLong(msg.getThisSum(), 16);
        T_Record record = new T_Record();
        record.user_id = ApiServiceFactory.getUserId(this);
        record.bt_mac = bleAddress;
        record.trans_flag = enter ? 0x41 : 0x81;
        record.enter_site = msg.getEntSite();
        record.enter_time = entTime;
        record.exit_site = msg.getExtSite();
        record.exit_time = extTime;
        record.this_fee = fee;
        record.this_sum = sum;
        record.this_count = Integer.parseInt(msg.getThisCount(), 16);
        record.agm_tac = msg.getMac();
        DBManger dbManger = new DBManger(this);
        // The manager is closed right after the insert and is not kept.
        dbManger.T_RecordAdd(record);
        dbManger.closeDB();
        // A second copy of the trip goes into the upload queue. Times, fee and sum are written as
        // decimal strings (400, not "0190"), the card count is passed as received, and the
        // transaction type is parsed from hex to an int.
        new EnterDBManger(this).addEnterOrder(new UploadTradeMsg(PreferenceStore.getString("areaspell", ""), bleAddress,
                msg.getAgmNum(), msg.getMac(), msg.getEntSite(), String.valueOf(entTime), msg.getExtSite(),
                String.valueOf(extTime), "metro", msg.getCardCnt(), String.valueOf(fee), String.valueOf(sum),
                Integer.parseInt(msg.getTransType(), 16)));
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in initViews, so broadcasts no longer reach this
        // destroyed activity.
        localBroadcastManager.unregisterReceiver(receiver);
        BleUtil.close();
        super.onDestroy();
    }
}
