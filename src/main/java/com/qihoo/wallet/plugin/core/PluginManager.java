/*
 * Static entry point that installs, verifies and loads plugin APKs and caches them by name. init()
 * must run first, because every path and preference lookup uses the stored context and install
 * directory. A plugin is stored either as the installed file or as a waiting-install file when a
 * newer copy arrives while the old one is loaded. loadPlugin prefers the waiting copy, verifies it
 * through PluginRegistry, moves it to the installed path and builds its class loader and
 * resources. Upgrade work is delegated to PluginUpdater, and the last upgrade time is kept in
 * shared preferences.
 */
package com.qihoo.wallet.plugin.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.qihoo.wallet.plugin.support.NameValuePair;
import com.qihoo.wallet.plugin.support.PluginParser;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class PluginManager
{
    public static final String TAG = PluginManager.class.getSimpleName();

    private static Context applicationContext;
    private static String app;
    private static int appVersion;
    private static File installPath;
    private static PluginServer server;

    /**
     * Created lazily by getPreferences, which needs applicationContext from init() to be set
     * first.
     */
    private static volatile SharedPreferences preferences;

    /**
     * Holds only plugins whose class loader has been prepared, keyed by registered name. It is
     * guarded by its own monitor as well as the class lock taken by the synchronized methods.
     */
    private static final Map<String, Plugin> loadedPlugins = new HashMap<String, Plugin>();

    private PluginManager()
    {
        throw new AssertionError();
    }

    private static synchronized SharedPreferences getPreferences()
    {
        if (preferences == null)
        {
            preferences = applicationContext.getSharedPreferences("sp.name.plugin.manager.database", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Runs only when the plugin has no class loader yet. The APK path is added to a new
     * AssetManager through addAssetPath, called by reflection. A Resources object is then built on
     * it with the host's display metrics and configuration. Any reflection failure becomes an
     * unchecked PluginRuntimeException.
     */
    private static synchronized void prepareClassLoader(final Plugin plugin)
    {
        if (plugin.getClassLoader() == null)
        {
            String name = plugin.getName();
            File dexFile = getInstalledPluginFile(name);
            final String dexPath = dexFile.getAbsolutePath();

            // Prepare assets manager
            AssetManager assetManager = null;
            try
            {
                assetManager = AssetManager.class.newInstance();
                Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                addAssetPath.invoke(assetManager, dexPath);
            }
            catch (Exception e)
            {
                throw new PluginRuntimeException(e);
            }

            // Prepare resources
            Resources srcResources = applicationContext.getResources();
            Resources resources = new Resources(assetManager, srcResources.getDisplayMetrics(), srcResources.getConfiguration());

            // Prepare paths
            File parentDir = applicationContext.getDir(name, Context.MODE_PRIVATE);
            // Each plugin gets a private app directory named after it, which is passed to
            // NameValuePair.clearDirectory before the optimized-dex and native-library subfolders
            // are created inside it.
            parentDir.mkdirs();
            NameValuePair.clearDirectory(parentDir);

            File optimizedDir = new File(parentDir, "optimizedDirectory");
            optimizedDir.mkdirs();
            String optimizedDirectory = optimizedDir.getAbsolutePath();

            File libraryDir = new File(parentDir, "libraryPath");
            libraryDir.mkdirs();
            String libraryPath = libraryDir.getAbsolutePath();

            // Extract native libraries
            PluginParser.extractLibs(dexPath, libraryPath);

            // Prepare class loader
            PluginClassLoader classLoader = new PluginClassLoader(dexPath, optimizedDirectory, libraryPath, PluginManager.class.getClassLoader());

            // The three runtime objects are attached only after every earlier step has succeeded,
            // so a failure leaves the class loader null and the plugin counts as not loaded.
            plugin.setAssetManager(assetManager);
            plugin.setResources(resources);
            plugin.setClassLoader(classLoader);
        }
    }

    public static String getApp()
    {
        return app;
    }

    public static int getAppVersion()
    {
        return appVersion;
    }

    public static Context getApplicationContext()
    {
        return applicationContext;
    }

    public static String getBaseUrl()
    {
        return server != null ? server.getBaseUrl() : null;
    }

    public static HostnameVerifier getHostnameVerifier()
    {
        return server != null ? server.getHostnameVerifier() : null;
    }

    public static File getInstallPath()
    {
        return installPath;
    }

    public static File getInstalledPluginFile(final String name)
    {
        return new File(installPath, name + ".apk");
    }

    public static synchronized long getLastUpgradeTime(final String name)
    {
        return getPreferences().getLong("key.last.upgrade.time." + name, 0);
    }

    /**
     * Returns the cached plugin or loads it on demand. A verification failure, or a load that
     * leaves nothing in the cache, is turned into an unchecked PluginRuntimeException.
     */
    public static synchronized Plugin getLoadedPlugin(final String name)
    {
        Plugin plugin;

        synchronized (loadedPlugins)
        {
            if (isPluginLoaded(name))
            {
                plugin = loadedPlugins.get(name);
            }
            else
            {
                try
                {
                    loadPlugin(name);

                    if (isPluginLoaded(name))
                    {
                        plugin = loadedPlugins.get(name);
                    }
                    else
                    {
                        throw new PluginRuntimeException(getPluginShortName(name) + "插件未加载");
                    }
                }
                catch (PluginVerifyException e)
                {
                    throw new PluginRuntimeException(e.getMessage());
                }
            }
        }

        return plugin;
    }

    public static String getPluginFullName(final String name)
    {
        return PluginRegistry.getFullName(name);
    }

    public static String getPluginShortName(final String name)
    {
        return PluginRegistry.getShortName(name);
    }

    public static SSLSocketFactory getSSLSocketFactory()
    {
        return server != null ? server.getSSLSocketFactory() : null;
    }

    public static File getWaitingInstallPluginFile(final String name)
    {
        return new File(installPath, "WaitingInstall." + name + ".apk");
    }

    public static synchronized boolean hasUpgradeTask(final String name)
    {
        return PluginUpdater.isUpgrading(name);
    }

    /**
     * Only the first call takes effect; later calls are ignored even with different arguments,
     * because applicationContext is already set.
     */
    public static synchronized void init(final Context context, final PluginServer server, final String app, final int appVersion, final File path)
    {
        if (applicationContext == null)
        {
            // Prepare global variables
            applicationContext = context.getApplicationContext();
            PluginManager.server = server;
            PluginManager.app = app;
            PluginManager.appVersion = appVersion;
            PluginManager.installPath = path;

            // Prepare install path
            PluginManager.installPath.mkdirs();

            // Clear plugins for app upgrade
            if (!PluginFramework.BUILD_VERSION.equals(getPreferences().getString("key.last.app.version", "")))
            {
                // When the stored build string differs from BUILD_VERSION, including a first run
                // with nothing stored, the whole install directory is cleared before the new build
                // string is saved.
                NameValuePair.clearDirectory(PluginManager.installPath);
                getPreferences().edit().putString("key.last.app.version", PluginFramework.BUILD_VERSION).commit();
            }
        }
    }

    /**
     * The file is verified before anything installed is touched. If the installed copy is already
     * loaded, the new file is staged at the waiting path instead of replacing the APK in use. The
     * loadPlugin call then does nothing, and the staged copy is picked up once the cache no longer
     * holds this plugin. Otherwise the file becomes the installed copy and is loaded at once.
     */
    public static synchronized void installPlugin(final String name, final File file) throws PluginVerifyException
    {
        Plugin plugin = PluginParser.parsePlugin(applicationContext, file.getAbsolutePath());
        PluginRegistry.verify(name, plugin);

        // An older staged copy is removed first, so only the newest verified file can be staged.
        File stagedFile = getWaitingInstallPluginFile(name);
        if (stagedFile.exists())
        {
            stagedFile.delete();
        }

        File installedFile = getInstalledPluginFile(name);
        boolean installedAndLoaded = installedFile.exists() && isPluginLoaded(name);

        NameValuePair.moveFile(file, installedAndLoaded ? getWaitingInstallPluginFile(name) : installedFile);

        PluginUpdater.startInstall(name, plugin.getVersionCode());
        loadPlugin(name);
    }

    /**
     * True if either the installed or the staged copy exists; neither file is verified here.
     */
    public static synchronized boolean isPluginInstalled(final String name)
    {
        boolean first = getInstalledPluginFile(name).exists();
        boolean second = getWaitingInstallPluginFile(name).exists();

        return first || second;
    }

    /**
     * As a side effect, an entry whose class loader is null is removed, so this check can shrink
     * the cache.
     */
    public static synchronized boolean isPluginLoaded(final String name)
    {
        boolean loaded;

        synchronized (loadedPlugins)
        {
            Plugin plugin = loadedPlugins.get(name);
            if (plugin == null)
            {
                loaded = false;
            }
            else if (plugin.getClassLoader() == null)
            {
                loadedPlugins.remove(name);
                loaded = false;
            }
            else
            {
                loaded = true;
            }
        }

        return loaded;
    }

    /**
     * A staged copy that fails verification is deleted, and the installed copy is tried instead.
     * An installed copy that fails is deleted and the exception is rethrown; a missing installed
     * copy also throws. The chosen file is then moved to the installed path, so a successful load
     * promotes a staged copy.
     */
    public static synchronized void loadPlugin(final String name) throws PluginVerifyException
    {
        if (!isPluginLoaded(name))
        {
            Plugin plugin = null;

            File file = getWaitingInstallPluginFile(name);
            if (file.exists())
            {
                plugin = PluginParser.parsePlugin(applicationContext, file.getAbsolutePath());
                try
                {
                    PluginRegistry.verify(name, plugin);
                }
                catch (PluginVerifyException e)
                {
                    file.delete();
                    plugin = null;
                }
            }

            if (plugin == null)
            {
                file = getInstalledPluginFile(name);
                if (file.exists())
                {
                    plugin = PluginParser.parsePlugin(applicationContext, file.getAbsolutePath());
                    try
                    {
                        PluginRegistry.verify(name, plugin);
                    }
                    catch (PluginVerifyException e)
                    {
                        file.delete();
                        throw e;
                    }
                }
                else
                {
                    throw new PluginVerifyException(name + "插件不存在");
                }
            }

            NameValuePair.moveFile(file, getInstalledPluginFile(name));

            prepareClassLoader(plugin);

            synchronized (loadedPlugins)
            {
                loadedPlugins.put(name, plugin);
            }
        }
    }

    public static void registerPlugin(final String name, final String fullName, final String shortName, final String... signatures)
    {
        PluginRegistry.register(name, fullName, shortName, signatures);
    }

    public static synchronized void removeUpgradeTask(final String name)
    {
        PluginUpdater.cancelUpgrade(name);
    }

    public static synchronized void saveLastUpgradeTime(final String name)
    {
        getPreferences().edit().putLong("key.last.upgrade.time." + name, System.currentTimeMillis()).commit();
    }

    public static synchronized void upgradePlugin(final String name, final PluginUpgradeListener callback)
    {
        PluginUpdater.startUpgrade(name, callback);
    }
}
