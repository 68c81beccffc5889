/*
 * Holds compile-time switches, server API paths, upgrade-level codes and one mutable loading flag
 * for the plugin framework. It cannot be instantiated.
 */
package com.qihoo.wallet.plugin.core;

public final class PluginFramework
{
    public static final String API_INSTALL = "/plugin/install";
    public static final String API_QUERY = "/plugin/query";

    public static final String BUILD_VERSION = "2017_1116_1031";

    // 是否开启DEBUG模式
    public static final boolean DEBUG = false;

    // PLUGIN_MODE = true 开启插件模式
    // PLUGIN_MODE = false 关闭插件模式
    public static final boolean PLUGIN_MODE = true;

    public static final boolean SDCARD_MODE = false;
    // 升级检查时间间隔
    public static final int UPGRADE_INTERVAL = 24 * 60 * 60 * 1000;
    // 强制升级
    public static final int UPGRADE_FORCIBLE = 3;
    // 选择性升级
    public static final int UPGRADE_OPTIONAL = 2;
    // 静默升级
    public static final int UPGRADE_SILENT = 1;
    /**
     * Upgrade levels 1 to 3 above are the only values PluginVersion.parse keeps; anything else
     * becomes UPGRADE_SILENT.
     */
    public static final int VERSION = 101;

    /**
     * Plain static field, not volatile, read and written through the two accessors below without
     * locking.
     */
    private static boolean showLoading = false;

    private PluginFramework()
    {
        throw new AssertionError();
    }

    public static void setShowLoading(final boolean showLoading)
    {
        PluginFramework.showLoading = showLoading;
    }

    public static boolean shouldShowLoading()
    {
        return showLoading;
    }
}
