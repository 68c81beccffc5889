/*
 * Robolectric tests of WeChatPayHelper.pay on three paths: WeChat absent, WeChat installed, and
 * bad input. With WeChat absent the result must be a toast with no activity started. With it
 * installed, the test decodes the started intent's extras into a PayReq and compares them with the
 * order's fields. WeChatApp.install registers the WeChat package in the Robolectric application
 * first.
 */
package com.qihoo.wallet.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J21: WeChat pay from the wallet, with WeChat missing and present. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayHelperTest {
    /**
     * The order is JSON whose now_params value is itself a JSON string, hence the double escaping;
     * its appid, prepayid and sign are what the second test expects to find in the request.
     */
    private static final String ORDER = "{\"now_params\":\"{\\\"appid\\\":\\\"wx0000000000000000\\\",\\\"partnerid\\\":\\\"1900000109\\\","
            + "\\\"prepayid\\\":\\\"wx2014102720093955\\\",\\\"package\\\":\\\"Sign=WXPay\\\",\\\"noncestr\\\":\\\"5K8264ILTKCH16CQ\\\","
            + "\\\"timestamp\\\":\\\"1412000000\\\",\\\"sign\\\":\\\"C380BEC2BFD727A4B6845133519F3AD6\\\"}\"}";

    @Test
    public void weChatMissingIsReportedToTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WeChatPayHelper().pay(activity, ORDER);
        // Idling runs anything pay posted to the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // QPWalletPlugin.sendResult reaches LaApplication's wallet callback.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        // When WeChat is absent, no activity may be started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatPresentGetsThePayRequest() throws Exception {
        WeChatApp.install(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WeChatPayHelper().pay(activity, ORDER);
        // The pay request goes out as an activity start into the WeChat package; the shadow
        // records the intent instead of launching it.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(WeChatApp.PAY_ENTRY, sent.getComponent().getClassName());
        PayReq req = new PayReq();
        // fromBundle reads back the fields written into the extras, so the checks cover the whole
        // path from order to request.
        req.fromBundle(sent.getExtras());
        assertEquals("wx0000000000000000", req.appId);
        assertEquals("wx2014102720093955", req.prepayId);
        assertEquals("C380BEC2BFD727A4B6845133519F3AD6", req.sign);
    }

    @Test
    public void badOrderGivesAToast() throws Exception {
        WeChatApp.install(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty JSON object has no now_params and must give its own toast; a null activity with
        // a valid order gives a different one.
        new WeChatPayHelper().pay(activity, "{}");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        new WeChatPayHelper().pay(null, ORDER);
        assertEquals("充值异常", ShadowToast.getTextOfLatestToast());
    }
}
