package com.qihoo.wallet.plugin;

/**
 * Public base of the host activities: PluginProxyActivity with the default plugin theme.
 */
public class BaseHostActivity extends PluginProxyActivity {
}
