/*
 * Static helpers run before BLE use: checkAdapter reports whether a Bluetooth adapter exists and
 * asks it to switch on if it is off, checkPeripheralPermission reports whether an advertiser was
 * obtained and, if not, requests coarse location permission from the calling Activity, and
 * getRealBluetoothAddress reads the adapter's own address by reflection. Each helper logs under
 * the tag InitBleUtils and shows a short toast for some of the cases it handles. They share no
 * state, so they can be called in any order.
 */
package com.quavevo.liangla.xiamen.Ble;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.quavevo.liangla.xiamen.utils.ToastUtils;

import net.vidageek.mirror.dsl.Mirror;

public class BleInitUtils {
    /**
     * 检查手机蓝牙是否支持相关配置
     *
     * @param mContext
     * @param btAdapter
     * @param btAdvertiser
     */
    public static boolean checkAdapter(Context mContext, BluetoothAdapter btAdapter, BluetoothLeAdvertiser btAdvertiser) {
        // Stays true on every path below; only a null adapter returns false, so a true result does
        // not mean the adapter is already on.
        boolean isEnabled = true;
        if (null == btAdapter) {

            ToastUtils.showShort(mContext, "该设备没有蓝牙");
            Log.e("InitBleUtils", "该设备没有蓝牙");
            return false;
        }

        if (!btAdapter.isEnabled()) {
            Log.e("InitBleUtils", "ble is isEnabled");
            // The method does not wait here for the adapter to switch on; it goes on to return
            // true straight away.
            btAdapter.enable();
            // Adapter is not enabled
        } else {
            Log.e("InitBleUtils", "ble is Enabled");

            if (btAdapter.isDiscovering()) {
                ToastUtils.showShort(mContext, "蓝牙处于连接状态或未开启状态");
                Log.e("InitBleUtils", "蓝牙处于连接状态");

            } else {
                Log.e("InitBleUtils", "蓝牙处于未连接状态");
            }

            // These two capability checks only log; they never change the result.
            if (btAdapter.isOffloadedFilteringSupported()) {
                Log.e("InitBleUtils", "isOffloadedFilteringSupported=true");
            } else {
                Log.e("InitBleUtils", "isOffloadedFilteringSupported=false");
            }

            if (btAdapter.isOffloadedScanBatchingSupported()) {
                Log.e("InitBleUtils", "isOffloadedScanBatchingSupported=true");
            } else {
                Log.e("InitBleUtils", "isOffloadedScanBatchingSupported=false");
            }

        }

        return isEnabled;
    }

    public static boolean checkPeripheralPermission(Context mContext, BluetoothLeAdvertiser btAdvertiser) {
        boolean status = true;
        // A null advertiser is the only case that returns false; a non-null advertiser skips the
        // permission check entirely and returns true.
        if (null == btAdvertiser) {

            //检查当前Android设备是否支持BLE Peripheral
            Log.e("InitBleUtils", "该设备不支持BLE Peripheral");

            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                //判断当前Activity是否已经获得了该权限
                Log.e("InitBleUtils", "checkSelfPermission--false");
                // mContext must be an Activity on this path, since it is cast without a check; the
                // request uses code 0, which the Activity's permission result callback receives.
                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        0);

                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(mContext, "shouldShowRequestPermissionRationale", Toast.LENGTH_SHORT).show();
                }
            } else {

                //已经获得了该权限
                Log.e("InitBleUtils", "checkSelfPermission -- true0");

            }
            // False is returned whether or not the permission was already granted.
            status = false;
        }
        return status;
    }

    public static String getRealBluetoothAddress(Context mContext, BluetoothAdapter btAdapter) {
        String realBluetoothAddress = null;
        //反射获得蓝牙适配器对象
        Object adapterService = new Mirror().on(btAdapter).get().field("mService");
        if (adapterService == null) {
            Log.e("InitBleUtils", "---------------couldn't find bluetoothManagerService");
        } else {
            Object address = new Mirror().on(adapterService).invoke().method("getAddress").withoutArgs();
            if (address != null && address instanceof String) {
                // Colons are stripped, so 12:34:56:78:9A:BC becomes 123456789ABC; null is returned
                // whenever the field or a String address cannot be obtained.
                realBluetoothAddress = address.toString().replaceAll(":", "");
                Log.e("InitBleUtils", "真实的蓝牙地址：" + address);
            } else {
                Log.e("InitBleUtils", "不能得到真实的蓝牙地址 ");
                ToastUtils.showShort(mContext, "不能得到手机真实的蓝牙地址");
            }
        }

        return realBluetoothAddress;
    }
}
