/*
 * Runs one plugin's upgrade check and download, and registers itself as its DownloadTask's
 * listener. Every download event is forwarded to an optional outer listener. run() picks the best
 * valid local copy, queries the server with its version code, parses the reply into a
 * PluginVersion and asks for confirmation through onPromptUpgrade. confirmUpgrade(true) starts the
 * download, and on completion the file is installed through PluginManager and the result is
 * reported. Declining and each ending callback remove the task from PluginManager's upgrade
 * tracking.
 */
package com.qihoo.wallet.plugin.core;

import android.text.TextUtils;

import com.qihoo.wallet.plugin.support.HttpUtil;
import com.qihoo.wallet.plugin.support.PluginParser;

import java.io.File;

import org.json.JSONObject;

public final class PluginUpgradeTask implements PluginUpgradeListener, Runnable
{
    private DownloadTask downloadTask;
    private volatile boolean cancelled = false;
    private final String pluginName;
    private final File pluginFile;
    private PluginUpgradeListener upgradeListener;
    private PluginVersion version;

    /**
     * A leftover file from an earlier attempt at the download path is deleted up front.
     */
    public PluginUpgradeTask(final String name)
    {
        this.pluginName = name;
        this.pluginFile = PluginUpdater.getPluginFile(name);
        this.pluginFile.delete();
    }

    /**
     * Also stops an unfinished download, whose run() then calls onCancelled here.
     */
    public final void cancel()
    {
        cancelled = true;
        if (downloadTask != null && downloadTask.getStatus() != DownloadTask.STATUS_FINISHED)
        {
            downloadTask.cancel();
        }
    }

    /**
     * A download starts only if upgrade is true, none has been started yet, and the server
     * supplied a version with a URL. In every other case, including a failed query that left
     * version null, the task is deregistered. Nothing happens once cancelled.
     */
    public final void confirmUpgrade(final boolean upgrade)
    {
        if (!isCancelled())
        {
            if (upgrade && downloadTask == null && version != null && !TextUtils.isEmpty(version.getUrl()))
            {
                downloadTask = new DownloadTask(version.getUrl(), pluginFile);
                downloadTask.setDownloadListener(this);
                downloadTask.setTag(pluginName);

                downloadTask.download();
            }
            else
            {
                PluginManager.removeUpgradeTask(pluginName);
            }
        }
    }

    public final File getPluginFile()
    {
        return pluginFile;
    }

    public final String getPluginName()
    {
        return pluginName;
    }

    public final PluginUpgradeListener getUpgradeListener()
    {
        return upgradeListener;
    }

    public final boolean isCancelled()
    {
        return this.cancelled;
    }

    public final void onCancelled(final DownloadTask task)
    {
        if (upgradeListener != null)
        {
            upgradeListener.onCancelled(task);
        }

        PluginManager.removeUpgradeTask(pluginName);
    }

    /**
     * The task is deregistered before installing. The downloaded file is then deleted whether or
     * not installPlugin accepted it, so a rejected download does not stay at this path.
     */
    public final void onDownloadEnd(final DownloadTask task)
    {
        if (upgradeListener != null)
        {
            upgradeListener.onDownloadEnd(task);
        }

        PluginManager.removeUpgradeTask(pluginName);

        try
        {
            PluginManager.installPlugin(pluginName, pluginFile);
            onPostResult(this, true, null);
        }
        catch (PluginVerifyException e)
        {
            onPostResult(this, false, e.getMessage());
        }

        pluginFile.delete();
    }

    public final void onDownloadStart(final DownloadTask task, final long length)
    {
        if (upgradeListener != null)
        {
            upgradeListener.onDownloadStart(task, length);
        }
    }

    public final void onError(final DownloadTask task)
    {
        if (upgradeListener != null)
        {
            upgradeListener.onError(task);
        }

        PluginManager.removeUpgradeTask(pluginName);
    }

    public final void onNetworkError(PluginUpgradeTask task)
    {
        if (upgradeListener != null)
        {
            upgradeListener.onNetworkError(task);
        }
        PluginManager.removeUpgradeTask(pluginName);
    }

    public final void onPostProgress(final DownloadTask task, final long length, final long loaded)
    {
        if (upgradeListener != null)
        {
            upgradeListener.onPostProgress(task, length, loaded);
        }
    }

    public final void onPostResult(final PluginUpgradeTask task, final boolean success, final String reason)
    {
        if (upgradeListener != null)
        {
            upgradeListener.onPostResult(task, success, reason);
        }
    }

    /**
     * Without an outer listener the choice is made automatically: the download proceeds only when
     * Wi-Fi is connected.
     */
    public final void onPromptUpgrade(final PluginUpgradeTask task, final Plugin localPlugin, final PluginVersion remoteVersion)
    {
        if (upgradeListener != null)
        {
            upgradeListener.onPromptUpgrade(task, localPlugin, remoteVersion);
        }
        else
        {
            confirmUpgrade(HttpUtil.isWifiConnected(PluginManager.getApplicationContext()));
        }
    }

    public final void run()
    {
        if (!isCancelled())
        {
            // Local version selection follows PluginManager.loadPlugin: a staged copy wins, and
            // any copy that fails verification is deleted.
            File localFile = PluginManager.getWaitingInstallPluginFile(pluginName);

            Plugin localPlugin = null;

            // 如果存在待安装插件就优先使用此插件
            if (localFile.exists())
            {
                try {
                    localPlugin = PluginParser.parsePlugin(PluginManager.getApplicationContext(), localFile.getAbsolutePath());
                    PluginRegistry.verify(pluginName, localPlugin);

                } catch (PluginVerifyException ignore) {
                    localFile.delete();
                    localPlugin = null;
                }
            }



            if (localPlugin == null)
            {
                localFile = PluginManager.getInstalledPluginFile(pluginName);
                if (localFile.exists())
                {
                    localPlugin = PluginParser.parsePlugin(PluginManager.getApplicationContext(), localFile.getAbsolutePath());
                    try
                    {
                        PluginRegistry.verify(pluginName, localPlugin);
                    }
                    catch (PluginVerifyException ignore)
                    {
                        localFile.delete();
                        localPlugin = null;
                    }
                }
            }

            // 插件本地不存在或校验错误，插件版本为0
            int versionCode = localPlugin != null ? localPlugin.getVersionCode() : 0;

            String result = PluginUpdater.queryPlugin(pluginName, versionCode);

            // An empty or null reply counts as a network failure, and it is reported only if the
            // task was not cancelled during the query.
            if (TextUtils.isEmpty(result))
            {
                if (!isCancelled())
                {
                    onNetworkError(this);
                }
            }
            else
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only errno "0000" yields a version. Any other errno, a missing field or
                    // malformed JSON leaves version null, and the prompt still runs with a null
                    // remote version.
                    if ("0000".equals(jsonObject.getString("errno")))
                    {
                        PluginVersion remoteVersion = new PluginVersion();
                        remoteVersion.parse(jsonObject.getJSONObject("record"));
                        version = remoteVersion;
                    }
                    else
                    {
                        final String msg = jsonObject.getString("errmsg");
                        throw new Exception(msg);
                    }
                }
                catch (Exception ignore)
                {
                    version = null;
                }

                // Checked again because the query may take a while, during which cancel() can be
                // called.
                if (!isCancelled())
                {
                    onPromptUpgrade(this, localPlugin, version);
                }
            }
        }
    }

    public final void setUpgradeListener(final PluginUpgradeListener upgradeListener)
    {
        this.upgradeListener = upgradeListener;
    }
}
