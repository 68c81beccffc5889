/*
 * Starts a WeChat payment from a JSON order string. pay checks in turn that a WeChat app id is
 * configured, that an Activity was given, and that package com.tencent.mm is installed. A failed
 * check shows a toast, except a missing WeChat, which sends result 200 through QPWalletPlugin.
 * Otherwise the nested now_params JSON is copied into a PayReq and sent through a new IWXAPI
 * stored in wxApi.
 */
package com.qihoo.wallet.wxpay;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo.wallet.QPWalletPlugin;
import com.qihoo.wallet.plugin.core.PluginManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeChatPayHelper
{
    /**
     * Replaced on each call that reaches the send step.
     */
    private IWXAPI wxApi;

    public final void pay(Activity activity, String payJson)
    {
        String wxAppID = QPWalletPlugin.getWalletCallback().getWXAppId();
        if (TextUtils.isEmpty(wxAppID))
            Toast.makeText(activity, "充值异常", Toast.LENGTH_SHORT).show();
        else
        {
            // With no activity, the toast falls back to the application context.
            if (activity == null)
                Toast.makeText(PluginManager.getApplicationContext(), "充值异常", Toast.LENGTH_SHORT).show();
            else
            {
                // Check whether WeChat is installed
                List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
                boolean weChatInstalled = false;
                if (packages != null)
                    for (int i = 0; i < packages.size(); i++)
                    {
                        if (packages.get(i).packageName.equals("com.tencent.mm"))
                        {
                            weChatInstalled = true;
                            break;
                        }
                    }
                // A missing WeChat is reported as result code 200 rather than a toast.
                if (!weChatInstalled)
                {
                    QPWalletPlugin.sendResult(200, "您未安装微信");
                }
                else
                    try
                    {
                        JSONObject payData = new JSONObject(payJson);
                        // now_params holds a second JSON document as a string, so it is parsed
                        // again; absent fields become empty strings through optString.
                        JSONObject params = new JSONObject(payData.getString("now_params"));
                        PayReq payReq = new PayReq();
                        payReq.appId = params.optString("appid");
                        payReq.partnerId = params.optString("partnerid");
                        payReq.prepayId = params.optString("prepayid");
                        payReq.packageValue = params.optString("package");
                        payReq.nonceStr = params.optString("noncestr");
                        payReq.timeStamp = params.optString("timestamp");
                        payReq.sign = params.optString("sign");
                        wxApi = WXAPIFactory.createWXAPI(activity, wxAppID);
                        wxApi.sendReq(payReq);
                    }
                    catch (JSONException e)
                    {
                        // Malformed JSON or a missing now_params key ends up here.
                        Toast.makeText(activity, "参数错误", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(activity, "充值异常", Toast.LENGTH_SHORT).show();
                    }
            }
        }
    }
}
