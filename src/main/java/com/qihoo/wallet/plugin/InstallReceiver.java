/*
 * Reacts to the "action.on.plugin.installed" broadcast on behalf of the owning proxy activity; a
 * null intent or any other action is ignored. A broadcast counts only when its plugin-name extra
 * equals owner.pluginName, with TextUtils.equals treating two nulls as equal, and the activity is
 * alive. It then always dismisses the loading dialog, and only when owner.installed and
 * owner.loaded are both false does it call onPluginInstalled, prepareTheme and loadFragment, in
 * that order.
 */
package com.qihoo.wallet.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 监听插件安装，响应过程
 */
final class InstallReceiver extends BroadcastReceiver {
    private PluginProxyActivity owner;

    InstallReceiver(PluginProxyActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("action.on.plugin.installed".equals(action)) {
                String pluginName = intent
                        .getStringExtra(PluginProxyActivity.KEY_PLUGIN_NAME);
                if (TextUtils.equals(pluginName, owner.pluginName)
                        && owner.isActivityAlive()) {
                    owner.dismissLoadingDialog();
                    if (!owner.installed && !owner.loaded) {
                        owner.onPluginInstalled();
                        owner.prepareTheme();
                        owner.loadFragment();
                    }
                }
            }
        }
    }
}
