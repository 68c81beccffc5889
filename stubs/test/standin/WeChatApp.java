package standin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the WeChat app on the device: package com.tencent.mm, signed with WeChat's
 * certificate as the Open SDK checks it, naming its pay entry screen in its meta-data. What the
 * app sends it arrives as a started activity.
 */
public final class WeChatApp {
    /** The screen of WeChat that takes pay requests, as its manifest meta-data names it. */
    public static final String PAY_ENTRY = "com.tencent.mm.PayEntryActivity";

    private WeChatApp() {
    }

    public static void install(Context context) throws Exception {
        java.lang.reflect.Field known = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        known.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) known.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY);
        shadowOf(context.getPackageManager()).installPackage(weChat);
    }
}
