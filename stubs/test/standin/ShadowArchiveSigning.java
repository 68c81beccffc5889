package standin;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stands in for the platform's collection of an apk's signers (native StrictJarFile, which the
 * JVM lacks): the archive's manifest comes from the platform parser, its signer from the JDK's
 * verifying JarFile. Like the platform, an unsigned or tampered archive gives no info. Use with
 * {@code @Config(shadows = ShadowArchiveSigning.class)}.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowArchiveSigning extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        PackageInfo info;
        // Read from a fresh copy: the JVM's asset loading keeps an archive by its path, and the
        // framework reuses its download path for each new package.
        File copy = null;
        try {
            copy = File.createTempFile("archive", ".apk");
            Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            info = super.getPackageArchiveInfo(copy.getPath(), flags & ~PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            info = null;
        } finally {
            if (copy != null) {
                copy.delete();
            }
        }
        if (info != null) {
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
        }
        if (info == null || (flags & PackageManager.GET_SIGNATURES) == 0) {
            return info;
        }
        Certificate signer = signer(path);
        if (signer == null) {
            return null;
        }
        try {
            info.signatures = new Signature[]{new Signature(signer.getEncoded())};
        } catch (Exception e) {
            return null;
        }
        return info;
    }

    /** The one signer of every entry, or null (unsigned, mixed or failed verification). */
    private static Certificate signer(String path) {
        try (JarFile jar = new JarFile(path, true)) {
            Certificate first = null;
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                JarEntry entry = e.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    PluginPackage.readAll(in); // verification happens while reading
                }
                Certificate[] certs = entry.getCertificates();
                if (certs == null || (first != null && !first.equals(certs[0]))) {
                    return null;
                }
                first = certs[0];
            }
            return first;
        } catch (Exception e) {
            return null;
        }
    }
}
