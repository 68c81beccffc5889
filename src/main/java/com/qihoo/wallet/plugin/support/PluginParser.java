/*
 * Reads plugin APKs. parsePlugin uses the package manager to gather the label, version code and
 * name, package name and a signature string into a Plugin. It returns null when any of these is
 * missing or parsing fails. When the archive info has no signatures, readSignatures gets them from
 * the hidden PackageParser by reflection. extractLibs copies native libraries out of the APK zip,
 * picking each one from an ABI preference list that is built once at class load.
 */
package com.qihoo.wallet.plugin.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.qihoo.wallet.plugin.core.Plugin;
import com.qihoo.wallet.plugin.ui.DialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class PluginParser {
    /**
     * Path fragments such as /arm64-v8a/, in preference order; the slashes on both sides stop
     * /armeabi/ from matching lib/armeabi-v7a/ entries.
     */
    private static final List<String> abiPaths;

    static {
        abiPaths = new ArrayList<String>();
        // API 21 and later list SUPPORTED_ABIS in the device's preferred order; older releases
        // offer only the primary and secondary ABI.
        if (Build.VERSION.SDK_INT >= 21) {
            for (String abi : Build.SUPPORTED_ABIS) {
                addAbiPath(abi);
            }
        } else {
            addAbiPath(Build.CPU_ABI);
            addAbiPath(Build.CPU_ABI2);
        }
        // armeabi is always the last fallback; repeating an earlier entry does no harm because the
        // first match wins.
        addAbiPath("armeabi");
    }

    private static void addAbiPath(String cpuAbi) {
        if (!TextUtils.isEmpty(cpuAbi)) {
            abiPaths.add("/" + cpuAbi + "/");
        }
    }

    public static Plugin parsePlugin(Context context, String path) {
        Plugin plugin = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (pi != null) {
                ApplicationInfo ai = pi.applicationInfo;
                // Pointing both source dirs at the archive lets loadLabel read the label from the
                // archive's own resources.
                ai.sourceDir = path;
                ai.publicSourceDir = path;
                String name = ai.loadLabel(pm).toString();
                // Each check throws into the empty catch, so an APK without a label, a positive
                // version code, a version name or a package name yields null.
                requireNonEmpty(name);
                if (pi.versionCode <= 0) {
                    throw new RuntimeException();
                }
                requireNonEmpty(pi.versionName);
                requireNonEmpty(pi.packageName);
                Signature[] signatures = pi.signatures;
                if (signatures == null || signatures.length <= 0) {
                    // Fallback for archive info without signatures; if this also finds none, the
                    // result stays null.
                    signatures = readSignatures(path);
                }
                if (signatures != null && signatures.length > 0) {
                    // Only the first signature's bytes feed the stored signature string.
                    String signature = DialogBuilder.md5Hex(signatures[0].toByteArray());
                    plugin = new Plugin();
                    plugin.setName(name);
                    plugin.setVersionCode(pi.versionCode);
                    plugin.setVersionName(pi.versionName);
                    plugin.setPackageName(pi.packageName);
                    plugin.setSignature(signature);
                }
            }
        } catch (Exception e) {
        }
        return plugin;
    }

    // Returns the library entry for the most preferred ABI.
    private static String findLibPath(Set<String> libList) {
        if (libList == null || libList.isEmpty() || abiPaths.isEmpty()) {
            return null;
        }
        // The outer loop over ABIs makes the preference order decide, not the set order. Given
        // lib/armeabi/libx.so and lib/arm64-v8a/libx.so with /arm64-v8a/ listed first, the arm64
        // entry wins.
        for (String abiPath : abiPaths) {
            for (String lib : libList) {
                if (lib.contains(abiPath)) {
                    return lib;
                }
            }
        }
        // No entry sits under a listed ABI, so extractLibs skips this library.
        return null;
    }

    private static void requireNonEmpty(CharSequence str) {
        if (TextUtils.isEmpty(str)) {
            throw new RuntimeException();
        }
    }

    /**
     * Copies one .so per file name, from the most preferred ABI, flat into libDir. libDir must
     * already exist; a read or write failure throws.
     */
    public static void extractLibs(String apkPath, String libDir) {
        ZipFile zipFile = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            Map<String, Set<String>> libMap = new HashMap<String, Set<String>>();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (!entry.isDirectory() && !entryName.contains("../") && entryName.startsWith("lib/")
                        && entryName.endsWith(".so")) {
                    // Groups entries by bare file name, so lib/armeabi-v7a/libfoo.so and
                    // lib/x86/libfoo.so both fall under libfoo.so.
                    String libName = entryName.substring(entryName.lastIndexOf('/') + 1);
                    Set<String> libPaths = libMap.get(libName);
                    if (libPaths == null) {
                        libPaths = new HashSet<String>();
                        libMap.put(libName, libPaths);
                    }
                    libPaths.add(entryName);
                }
            }
            Iterator<String> iterator = libMap.keySet().iterator();
            while (iterator.hasNext()) {
                String libName = iterator.next();
                String libPath = findLibPath(libMap.get(libName));
                if (libPath == null) {
                    continue;
                }
                File libFile = new File(libDir, libName);
                if (libFile.exists()) {
                    libFile.delete();
                }
                in = zipFile.getInputStream(zipFile.getEntry(libPath));
                out = new FileOutputStream(libFile);
                // Streams are closed after each library; if a copy fails midway, the finally block
                // closes the last pair again.
                byte[] buffer = new byte[512];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                out.close();
                in.close();
            }
        } catch (IOException e) {
            // The plugin cannot run without its libraries: the loader fails with the cause.
            throw new RuntimeException(e);
        } finally {
            DialogBuilder.closeQuietly(in);
            DialogBuilder.closeQuietly(out);
            DialogBuilder.closeQuietly(zipFile);
        }
    }

    /**
     * Creates android.content.pm.PackageParser by reflection, parses the archive and runs
     * collectCertificates, then reads the package's mSignatures field. Any failure, such as the
     * hidden API being absent or blocked, returns null.
     */
    private static Signature[] readSignatures(String path) {
        Signature[] signatures = null;
        try {
            Class parserClass = Class.forName("android.content.pm.PackageParser");
            Class[] parameterTypes = new Class[]{String.class};
            Object[] arguments = new Object[]{path};
            // After API 19 the parser has a no-argument constructor and parsePackage(File, int).
            // Up to API 19 the constructor takes the path, and parsePackage also needs the path
            // and DisplayMetrics.
            Object packageParser = Build.VERSION.SDK_INT > 19 ? parserClass.newInstance() : parserClass.getConstructor(parameterTypes).newInstance(arguments);
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            Object packageObj;
            if (Build.VERSION.SDK_INT > 19) {
                // 64 is the value of PackageManager.GET_SIGNATURES.
                arguments = new Object[]{new File(path), Integer.valueOf(64)};
                Method method = parserClass.getDeclaredMethod("parsePackage", new Class[]{File.class, Integer.TYPE});
                method.setAccessible(true);
                packageObj = method.invoke(packageParser, arguments);
            } else {
                Method method = parserClass.getDeclaredMethod("parsePackage", new Class[]{File.class, String.class, DisplayMetrics.class, Integer.TYPE});
                method.setAccessible(true);
                packageObj = method.invoke(packageParser, new Object[]{new File(path), path, metrics, Integer.valueOf(64)});
            }
            // collectCertificates takes the parsed package object and the same flags, and fills in
            // its signatures.
            parameterTypes = new Class[]{packageObj.getClass(), Integer.TYPE};
            arguments = new Object[]{packageObj, Integer.valueOf(64)};
            parserClass.getDeclaredMethod("collectCertificates", parameterTypes).invoke(packageParser, arguments);
            signatures = (Signature[]) packageObj.getClass().getDeclaredField("mSignatures").get(packageObj);
        } catch (Exception e) {
        }
        return signatures;
    }
}
