package com.qihoo.wallet.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J21: WeChat pay from the wallet, with WeChat missing and present. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayHelperTest {
    private static final String ORDER = "{\"now_params\":\"{\\\"appid\\\":\\\"wx0000000000000000\\\",\\\"partnerid\\\":\\\"1900000109\\\","
            + "\\\"prepayid\\\":\\\"wx201410272009395522657a690389285100\\\",\\\"package\\\":\\\"Sign=WXPay\\\","
            + "\\\"noncestr\\\":\\\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\\\",\\\"timestamp\\\":\\\"1412000000\\\",\\\"sign\\\":\\\"C380BEC2BFD727A4B6845133519F3AD6\\\"}\"}";

    @Test
    public void weChatMissingIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WeChatPayHelper().pay(activity, ORDER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPresentGetsThePayRequest() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try { com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, "wx0000000000000000");
          System.out.println("api=" + api); com.tencent.mm.opensdk.modelpay.PayReq r = new com.tencent.mm.opensdk.modelpay.PayReq(); r.appId="wx0000000000000000"; r.partnerId="1"; r.prepayId="2"; r.packageValue="Sign=WXPay"; r.nonceStr="n"; r.timeStamp="1"; r.sign="s";
          System.out.println("sent " + api.sendReq(r)); } catch (Throwable t) { t.printStackTrace(System.out); }
        new WeChatPayHelper().pay(activity, ORDER);
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        System.out.println("sent=" + sent + " extras=" + (sent == null ? null : sent.getExtras()));
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast());
        Intent sent2 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("sent2=" + sent2);
        assertNotNull(sent);
    }
}
