/*
 * Class loader for one plugin apk that also keeps the dex path, optimized-output directory and
 * native library path it was built with. The three getters return the constructor's arguments
 * unchanged, so later code can ask which files this loader uses.
 */
package com.qihoo.wallet.plugin.core;

import dalvik.system.DexClassLoader;

/**
 * Loads a plugin apk's dex, with the host's loader as parent, and keeps its paths.
 */
public class PluginClassLoader extends DexClassLoader
{
    private final String dexPath;
    private final String optimizedDirectory;
    private final String libraryPath;

    public PluginClassLoader(final String dexPath, final String optimizedDirectory, final String libraryPath, final ClassLoader parent)
    {
        super(dexPath, optimizedDirectory, libraryPath, parent);
        this.dexPath = dexPath;
        this.optimizedDirectory = optimizedDirectory;
        this.libraryPath = libraryPath;
    }

    public String getDexPath()
    {
        return dexPath;
    }

    public String getLibraryPath()
    {
        return libraryPath;
    }

    public String getOptimizedDirectory()
    {
        return optimizedDirectory;
    }
}
