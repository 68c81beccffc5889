/*
 * Base screen that, on creation, registers itself with ActivityTracker, draws under a transparent
 * status bar, prepares a loading dialog, reads the network type and opens three preference files.
 * Network broadcasts update the stored type, and isNetworkConnected turns that type into a yes/no
 * answer. A static helper asks the tracker's current activity for any missing runtime permissions
 * under request code 1. It keeps one callback in a static field, and the result handler below
 * reports to that callback. onDestroy undoes the tracker registration and clears the static
 * listener slot.
 */
package com.quavevo.liangla.xiamen.module.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quavevo.liangla.xiamen.BroadcastReceiver.NetBroadcastReceiver;
import com.quavevo.liangla.xiamen.CustomView.LoadingDialog;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.utils.ActivityTracker;
import com.quavevo.liangla.xiamen.utils.NetworkUtils;
import com.quavevo.liangla.xiamen.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

//集成BaseActivty  监听网络状态改变的广播监听器 和 全局loadingDialog
public class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetworkChangeListener{
    private SharedPreferences initPrefs;
    private SharedPreferences.Editor initEditor;
    private SharedPreferences adminPrefs;
    private SharedPreferences mobileTokenPrefs;
    private SharedPreferences.Editor mobileTokenEditor;
    /**
     * Created in onCreate with cancel turned off, so the back key cannot dismiss it while
     * something is loading.
     */
    private LoadingDialog loadingDialog;
    public static NetBroadcastReceiver.NetworkChangeListener activeInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ActivityTracker.addActivity(this);
        setTransparentStatusBar();
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(false);
        // This static field holds the most recently created activity. It is replaced on each
        // onCreate and cleared when that activity is destroyed.
        activeInstance = this;
        // The returned flag is not used here; the call fills networkType before any broadcast
        // arrives.
        checkNetwork();
        mobileTokenPrefs = getSharedPreferences("mobiletoken",MODE_PRIVATE);
        mobileTokenEditor = mobileTokenPrefs.edit();


        initPrefs = getSharedPreferences("Initialize",MODE_PRIVATE);
        adminPrefs = getSharedPreferences("admin",MODE_PRIVATE);
        initEditor = initPrefs.edit();
    }

    //透明标题栏
    private void setTransparentStatusBar() {
        // Only API 21 and above can set the status bar colour, so older versions keep the default
        // bars. The layout flags let content draw behind the status and navigation bars, and the
        // light-status-bar flag asks for dark icons, which takes effect from API 23.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.removeActivity(this);
        // The slot is cleared only if this activity still holds it, so a newer activity that
        // replaced it stays registered.
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    @Override
    public void onNetworkChanged(int type) {
        // Stores the broadcast's type so that later isNetworkConnected calls reflect the new
        // connection.
        this.networkType = type;
        isNetworkConnected();
    }

    /**
     * Set in onCreate by checkNetwork and later by onNetworkChanged.
     */
    private int networkType;

    /**
     * 检查网络是否可用
     */
    public boolean checkNetwork() {
        // Only wifi, mobile and -1 are logged; any other type is silent and still counts as
        // disconnected below.
        networkType = NetworkUtils.getNetworkType(this);
        if(networkType == ConnectivityManager.TYPE_WIFI){
            System.out.println("inspectNet：连接wifi");
        }else if(networkType==ConnectivityManager.TYPE_MOBILE){
            System.out.println("inspectNet:连接移动数据");
        }else if(networkType==-1){
            System.out.println("inspectNet:当前没有网络");
        }
        return isNetworkConnected();
    }

    /**
     * 获取当前的网络状态
     * @return  true 有网， false 无网
     */
    public boolean isNetworkConnected() {
        // Only wifi and mobile count as connected. For example, -1 (no network) and an ethernet
        // type both return false.
        if (networkType != ConnectivityManager.TYPE_WIFI
                && networkType != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        return true;
    }

    //快速申请权限
    private static ResultCallback permissionCallback;

    public static void requestRuntimePermissions(String[] permissions,final ResultCallback callback){
        Activity activity = ActivityTracker.currentActivity();
        // With no tracked activity, nothing is requested and the callback is never called.
        if (activity != null){
            permissionCallback = callback;
            List<String> unGrantedPermissions = new ArrayList<>();
            for (String permission: permissions){
                if (ContextCompat.checkSelfPermission(activity,permission)
                        != PackageManager.PERMISSION_GRANTED){
                    unGrantedPermissions.add(permission);
                }
            }
            // If everything is already granted, or permissions is empty, onFinish runs at once.
            // Otherwise Android asks only for the missing permissions, under request code 1.
            if (!unGrantedPermissions.isEmpty()){
                ActivityCompat.requestPermissions(activity,
                        unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]),1);
            }else {
                permissionCallback.onFinish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the code requestRuntimePermissions uses, is handled. The answer arrives on
        // the activity the request was made from, so this code runs only when that activity is a
        // BaseActivity.
        switch (requestCode){
            case 1:
                List<String> deniedPermissions = new ArrayList<>();
                // An empty result, which Android gives when the request is interrupted, calls
                // neither callback method.
                if (grantResults.length > 0){
                    // permissions and grantResults are parallel arrays. For example, [CAMERA,
                    // LOCATION] with [GRANTED, DENIED] produces [LOCATION], which is passed to
                    // onResult.
                    for (int i = 0; i < grantResults.length;i++){
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED){
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()){
                        permissionCallback.onFinish();
                    }else {
                        permissionCallback.onResult(deniedPermissions);
                    }
                }
                break;
        }
    }
}
