package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;

/**
 * Stands in for the wallet plugin apk, built and signed by its vendor: an apk-like zip whose
 * binary manifest (made by aapt) carries the label, package and version, signed with v1 JAR
 * signing by the stand-in vendor key (whose certificate's MD5 only a test registers) or by another key.
 * It holds no dex: loading plugin code cannot run on the JVM.
 */
public final class PluginPackage {
    static final String VENDOR_KEY = "MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCAdltkNgDV0YbKz3rNag3fhxVgkDEOWEXSLYBp0UXm6NA==";
    static final String VENDOR_CERT = "MIIBSjCB8KADAgECAgkA3xdgIkB3EWswCgYIKoZIzj0EAwIwGDEWMBQGA1UEAxMNV2FsbGV0IHBsdWdpbjAgFw0yNjEyMTYwOTAxMjZaGA8yMTI2MTEyMjA5MDEyNlowGDEWMBQGA1UEAxMNV2FsbGV0IHBsdWdpbjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABGUD5x2PNgXEzetTqJVmiodzEHusOwnJGB5VdskFIXzkNhU6p0eKPSf4EYFDhw8tHp/fqtSOkp8Jp8hGbjTIMxGjITAfMB0GA1UdDgQWBBSLMpNQwxDepwbIJz5c/nwsvhNCbDAKBggqhkjOPQQDAgNJADBGAiEA1stBPwL5JQw+cGLDW72GsmBIcpunvZ8kkQqGbEJDa9gCIQDXAY0GTquHja3lZ06MI0VUbdpLkW1QfAqb8EyVR5MDVw==";

    private PluginPackage() {
    }

    /** A package labelled {@code label}; signed by the vendor's key, else by another one. */
    public static byte[] make(String label, int versionCode, String versionName, boolean vendorSigned) throws Exception {
        File dir = Files.createTempDirectory("plugin").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.qihoo.wallet.app\" android:versionCode=\"" + versionCode + "\" android:versionName=\""
                + versionName + "\"><application android:label=\"" + label + "\"/></manifest>").getBytes(StandardCharsets.UTF_8));
        File unsigned = new File(dir, "unsigned.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", unsigned.getPath())
                .redirectErrorStream(true).start();
        byte[] log = readAll(aapt.getInputStream());
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt: " + new String(log, StandardCharsets.UTF_8));
        }
        JarSigner signer = new JarSigner.Builder(vendorSigned ? key(VENDOR_KEY) : key(PluginBackend.SERVER_KEY),
                CertificateFactory.getInstance("X.509").generateCertPath(Collections.singletonList(
                        cert(vendorSigned ? VENDOR_CERT : PluginBackend.SERVER_CERT))))
                .signerName("PLUGIN").build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipFile zip = new ZipFile(unsigned)) {
            signer.sign(zip, out);
        }
        return out.toByteArray();
    }

    static PrivateKey key(String pkcs8) throws Exception {
        return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pkcs8)));
    }

    static X509Certificate cert(String der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(der)));
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }
}
