/*
 * Runs the phone as a BLE peripheral. init checks the adapter and permissions, opens a GATT server
 * with one read/write/notify characteristic and its client configuration descriptor, then
 * advertises the service UUID. The static fields hold the server, characteristic, advertiser and
 * target device; init, notifyData, close and both callbacks share them. Reads and writes are
 * answered at once and reposted on EventBus. init calls close first, so a second init replaces the
 * old server and advertising.
 */
package com.quavevo.liangla.xiamen.utils.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import com.quavevo.liangla.xiamen.Ble.BleInitUtils;
import com.quavevo.liangla.xiamen.Ble.HexUtils;
import com.quavevo.liangla.xiamen.entity.ridingPay.BlueBleBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.UUID;

/**
 * The phone as a BLE peripheral for the fare gate: one GATT service with one characteristic the
 * gate writes to and reads or gets notified from, advertised by service UUID. Events go out on
 * EventBus as BlueBleBean states.
 */
public class BleUtil {
    private static final String TAG = "BleUtil";
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902), which a central writes
     * to switch notifications on.
     */
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BluetoothGattServer gattServer;
    private static BluetoothGattCharacteristic characteristic;
    private static BluetoothLeAdvertiser advertiser;
    /**
     * The device notifications go to: set on connect and on every write, cleared when that device
     * disconnects and in close.
     */
    private static BluetoothDevice device;

    /** Checks the adapter, opens the GATT server and starts advertising. */
    public static void init(Activity activity) {
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // checkAdapter does not use its advertiser argument; the advertiser is read once enabled
        if (!BleInitUtils.checkAdapter(activity, adapter, null)) {
            // This one state covers adapter failures, permission failures and advertising-start
            // failures alike.
            post("blebpermissionsfail", null);
            return;
        }
        BluetoothLeAdvertiser leAdvertiser = adapter.getBluetoothLeAdvertiser();
        if (!BleInitUtils.checkPeripheralPermission(activity, leAdvertiser)) {
            post("blebpermissionsfail", null);
            return;
        }
        // Releases any server and advertiser from an earlier init before the static fields are
        // overwritten; without it the old server would stay open with nothing left to close it.
        close();
        advertiser = leAdvertiser;
        gattServer = manager.openGattServer(activity.getApplicationContext(), gattCallback);
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The descriptor lets the gate turn notifications on. onDescriptorWriteRequest only stores
        // what it writes, and notifyData does not check it.
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCC_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        gattServer.addService(service);
        // Low-latency, high-power, connectable advertising; a timeout of 0 means it runs until
        // close stops it.
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(true).setTimeout(0).build();
        AdvertiseData data = new AdvertiseData.Builder()
                .addServiceUuid(new ParcelUuid(SERVICE_UUID)).build();
        advertiser.startAdvertising(settings, data, advertiseCallback);
    }

    /** Sets the characteristic to value and notifies the connected gate. */
    public static void notifyData(byte[] value) {
        // Before init or after close there is no server, so the call does nothing.
        if (gattServer == null || value == null) {
            return;
        }
        Log.e(TAG, "notify " + HexUtils.toHexString(value));
        // The value is stored even with no device connected, so a later read request returns it.
        characteristic.setValue(value);
        if (device != null) {
            // false requests a notification rather than an indication, so the gate sends no
            // confirmation.
            gattServer.notifyCharacteristicChanged(device, characteristic, false);
        }
    }

    /** Stops advertising and closes the GATT server. */
    public static void close() {
        if (advertiser != null) {
            // Stopping needs the same callback instance that started advertising, which is why
            // advertiseCallback is a single static object.
            advertiser.stopAdvertising(advertiseCallback);
            advertiser = null;
        }
        if (gattServer != null) {
            gattServer.close();
            gattServer = null;
        }
        // Cleared so a later notifyData does not target a device from the closed server.
        device = null;
    }

    private static void post(String state, byte[] value) {
        EventBus.getDefault().post(new BlueBleBean(state, value));
    }

    private static final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            post("bleboradsucess", null);
        }

        @Override
        public void onStartFailure(int errorCode) {
            Log.e(TAG, "advertise failed " + errorCode);
            // Advertising failures are reported with the same state as permission failures.
            post("blebpermissionsfail", null);
        }
    };

    private static final BluetoothGattServerCallback gattCallback = new BluetoothGattServerCallback() {
        @Override
        public void onConnectionStateChange(BluetoothDevice remote, int status, int newState) {
            // Any new connection replaces the target. A disconnect clears it only when it is the
            // current target, so an older device dropping off does not cut off a newer one.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                device = remote;
            } else if (remote.equals(device)) {
                device = null;
            }
        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice remote, int requestId, int offset,
                                                BluetoothGattCharacteristic ch) {
            // A characteristic with no value reads as empty. The offset serves long reads: with 30
            // bytes and offset 22 the last 8 are returned, and an offset past the end returns
            // nothing.
            byte[] value = ch.getValue() == null ? new byte[0] : ch.getValue();
            byte[] part = Arrays.copyOfRange(value, Math.min(offset, value.length), value.length);
            gattServer.sendResponse(remote, requestId, BluetoothGatt.GATT_SUCCESS, offset, part);
            post("blereaddata", part);
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice remote, int requestId, BluetoothGattCharacteristic ch,
                                                 boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            // The writer becomes the notify target even if no connect event set it.
            device = remote;
            if (responseNeeded) {
                // The response echoes the written bytes. The value is not stored in the
                // characteristic, so a later read still returns what notifyData last set.
                gattServer.sendResponse(remote, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
            // Each chunk is posted as it arrives, with no reassembly here.
            post("blewritedata", value);
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice remote, int requestId, BluetoothGattDescriptor descriptor,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            descriptor.setValue(value);
            if (responseNeeded) {
                gattServer.sendResponse(remote, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
        }
    };
}
