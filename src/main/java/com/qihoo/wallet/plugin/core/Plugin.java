/*
 * Holds one plugin's metadata plus the runtime objects needed to run its code and read its
 * resources. The asset manager, resources and class loader can only be set from inside this
 * package. The dex, library and optimized-directory paths are read through the class loader, so
 * they stay null until one is attached.
 */
package com.qihoo.wallet.plugin.core;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class Plugin
{
    /**
     * A null class loader marks the plugin as not ready; PluginManager.isPluginLoaded drops such
     * entries from its cache.
     */
    private PluginClassLoader classLoader;
    private AssetManager assetManager;
    private Resources resources;
    private String name;
    private String packageName;
    /**
     * PluginRegistry.verify compares this for exact equality with the registered 32-character
     * signature.
     */
    private String signature;
    private int versionCode;
    private String versionName;

    final void setAssetManager(AssetManager assetManager)
    {
        this.assetManager = assetManager;
    }

    final void setResources(Resources resources)
    {
        this.resources = resources;
    }

    final void setClassLoader(PluginClassLoader classLoader)
    {
        this.classLoader = classLoader;
    }

    public AssetManager getAssetManager()
    {
        return assetManager;
    }

    public PluginClassLoader getClassLoader()
    {
        return classLoader;
    }

    /**
     * Null until setClassLoader has run; the other two path getters below follow the same rule.
     */
    public String getDexPath()
    {
        return classLoader == null ? null : classLoader.getDexPath();
    }

    public String getLibraryPath()
    {
        return classLoader == null ? null : classLoader.getLibraryPath();
    }

    public String getName()
    {
        return name;
    }

    public String getOptimizedDirectory()
    {
        return classLoader == null ? null : classLoader.getOptimizedDirectory();
    }

    public String getPackageName()
    {
        return packageName;
    }

    public Resources getResources()
    {
        return resources;
    }

    public String getSignature()
    {
        return signature;
    }

    public int getVersionCode()
    {
        return versionCode;
    }

    public String getVersionName()
    {
        return versionName;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setPackageName(final String packageName)
    {
        this.packageName = packageName;
    }

    public void setSignature(final String signature)
    {
        this.signature = signature;
    }

    public void setVersionCode(final int versionCode)
    {
        this.versionCode = versionCode;
    }

    public void setVersionName(final String versionName)
    {
        this.versionName = versionName;
    }
}
