/*
 * Robolectric tests that drive the wallet plugin host end to end against a plugin server the test
 * starts. Each test opens the wallet through LaApplication, then pumps the main looper while it
 * waits for dialogs and for the records the server keeps in its state lists (queries, installs,
 * uploads). setUp points PluginManager's static state at this test's application by reflection and
 * starts the server. Tests whose package must pass verification swap the registry's expected
 * signature in and keep the old value in shipped, which tearDown puts back. Dialog texts are read
 * and clicked by walking each dialog's view tree.
 */
package com.qihoo.wallet.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo.wallet.plugin.core.PluginManager;
import com.qihoo.wallet.plugin.support.NameValuePair;
import com.qihoo.wallet.plugin.support.PluginParser;
import com.qihoo.wallet.plugin.ui.DialogBuilder;
import com.quavevo.liangla.xiamen.LaApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.PluginBackend;
import standin.PluginPackage;
import standin.ShadowArchiveSigning;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J20: the wallet host started by LaApplication, against the stand-in plugin server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowArchiveSigning.class)
public class WalletPluginTest {
    /** The MD5 of the stand-in vendor's certificate (PluginPackage), which only a test registers. */
    private static final String STAND_IN_SIGNATURE = "77F8DA08E8421E434547B415D3DAA1AB";
    /**
     * A new server is started in every setUp and stopped in tearDown; its state map holds the
     * lists the tests read.
     */
    private StandInServer server;
    private Application app;
    /** What the app registered, while a test expects the stand-in's signature. */
    private String shipped;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        freshFramework();
        server = StandInServer.start();
        // The backend is installed only when the server state has no published-plugin entry yet,
        // which keeps it from being installed twice.
        if (!server.state.containsKey("plugin.published")) {
            PluginBackend.install(server);
        }
        // Granted in every setUp so that each wallet path runs with READ_PHONE_STATE already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit makes a new instance for each test, so shipped is non-null only when this test
        // swapped the signature; it is put back before the server stops.
        if (shipped != null) {
            expectSignature(shipped);
        }
        server.stop();
    }

    @Test
    public void promptDownloadAndInstall() throws Exception {
        // The package published next is signed with the test certificate, so the registry must
        // expect that signature for the install to pass verification.
        shipped = expectSignature(STAND_IN_SIGNATURE);
        PluginBackend.publish(server, "wallet", 3, "1.3", 2, PluginPackage.make("wallet", 3, "1.3", true));
        // With the pinned certificate file in place the host can reach the server; the
        // network-error test deletes the file instead.
        PluginBackend.placePin(app.getFilesDir());
        BaseHostActivity host = openWallet();

        Dialog prompt = waitForDialog("需下载才能使用");
        assertTrue(texts(prompt).contains("取消"));
        // Once installed the host switches to the plugin's dex and resources, which the JVM cannot
        // load: what fails there (class or theme, depending on timing) is passed over; the test
        // stops at the install.
        for (int i = 0; i < 200 && !host.loaded; i++) {
            try {
                // The download button is clicked only on the first pass; later passes keep pumping
                // the looper until the host reports loaded or 200 passes have run.
                if (i == 0) {
                    click(prompt, "下载");
                }
                // When a step after the install fails on the JVM, waitFor throws; the catch lets
                // the loop go on and handle the next message.
                waitFor(() -> host.loaded);
            } catch (RuntimeException jvmLimit) {
                // next message
            }
        }
        // The install report posted to the server shows that the download and install finished.
        waitFor(() -> !PluginBackend.list(server, "plugin.installs").isEmpty());
        assertTrue(new File(PluginManager.getInstallPath(), "wallet.apk").exists());
        assertTrue(host.installed && host.loaded); // loaded: the installed broadcast reached the host
        Map<String, String> report = PluginBackend.<Map<String, String>>list(server, "plugin.installs").get(0);
        assertEquals("3", report.get("pluginVersion"));
        // The first query reported version 0, since nothing was installed when the wallet opened,
        // while the install report carries the published version 3.
        assertEquals("0", PluginBackend.<Map<String, String>>list(server, "plugin.queries").get(0).get("pluginVersion"));
    }

    @Test
    public void networkErrorWithoutThePinnedCertificate() throws Exception {
        PluginBackend.publish(server, "wallet", 1, "1.0", 2, PluginPackage.make("wallet", 1, "1.0", true));
        // Without this file the host never reaches the server: no query is recorded and the
        // network-error dialog appears.
        new File(app.getFilesDir(), "keystore.crt").delete();
        BaseHostActivity host = openWallet();
        Dialog error = waitForDialog("当前网络不佳");
        assertTrue(PluginBackend.list(server, "plugin.queries").isEmpty());
        click(error, "确定");
        // Confirming the error closes the host screen.
        assertTrue(host.isFinishing());
    }

    @Test
    public void wrongSignatureWrongLabelAndDownloadError() throws Exception {
        PluginBackend.placePin(app.getFilesDir());
        // The app as it ships expects its vendor's signature, which the stand-in package has not.
        String[][] cases = {{"wallet", "true", "钱包插件签名校验失败，请重新下载"}, {"other", "true", "钱包插件名称不符，请重新下载"},
                {"wallet", "gone", "下载钱包插件失败"}};
        for (String[] c : cases) {
            // Each row gives the package name, a flag string and the expected error text; only
            // "true" makes the package with its last argument true, and "gone" makes it with
            // false.
            PluginBackend.publish(server, "wallet", 1, "1.0", 2, PluginPackage.make(c[0], 1, "1.0", "true".equals(c[1])));
            BaseHostActivity host = openWallet();
            Dialog prompt = waitForDialog("需下载才能使用");
            if ("gone".equals(c[1])) {
                // In the download-failure case the package is removed from the server after the
                // prompt is already showing, so the download started by the click finds nothing.
                PluginBackend.published(server, "wallet").apk = null;
            }
            click(prompt, "下载");
            Dialog error = waitForDialog(c[2]);
            // A failed attempt must leave neither an installed plugin nor a pending upgrade task
            // behind.
            assertFalse(PluginManager.isPluginInstalled("wallet"));
            assertFalse(PluginManager.hasUpgradeTask("wallet"));
            click(error, "确定");
            assertTrue(host.isFinishing());
        }
        // None of the three attempts may report an install to the server.
        assertTrue(PluginBackend.list(server, "plugin.installs").isEmpty());
    }

    @Test
    public void cancelLeavesWithoutDownloading() throws Exception {
        PluginBackend.publish(server, "wallet", 1, "1.0", 2, PluginPackage.make("wallet", 1, "1.0", true));
        PluginBackend.placePin(app.getFilesDir());
        BaseHostActivity host = openWallet();
        // Cancel must close the host without queuing an upgrade task.
        click(waitForDialog("需下载才能使用"), "取消");
        assertTrue(host.isFinishing());
        assertFalse(PluginManager.hasUpgradeTask("wallet"));
        // Back on the prompt does the same.
        host = openWallet();
        waitForDialog("需下载才能使用").cancel();
        // Idling runs the dialog's queued cancel handling before the host is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
        assertFalse(PluginManager.hasUpgradeTask("wallet"));
        assertFalse(PluginManager.isPluginInstalled("wallet"));
    }

    @Test
    public void dailyBackgroundCheckPromptsByLevel() throws Exception {
        // Installed earlier: version 3 in the install folder.
        java.nio.file.Files.write(new File(PluginManager.getInstallPath(), "wallet.apk").toPath(),
                PluginPackage.make("wallet", 3, "1.3", true));
        shipped = expectSignature(STAND_IN_SIGNATURE);
        // The server publishes the same version 3 that is already installed, but with 3 as the
        // fourth argument.
        PluginBackend.publish(server, "wallet", 3, "1.3", 3, PluginPackage.make("wallet", 3, "1.3", true));
        PluginBackend.placePin(app.getFilesDir());
        BaseHostActivity host = openWallet(); // its screen cannot load on the JVM (no dex)
        // The list is kept and read again later; its size grows with each query the checks send,
        // which the later counts rely on.
        List<Map<String, String>> queries = PluginBackend.list(server, "plugin.queries");
        host.upgradePlugin();
        // The check stores a last-upgrade time when it is done, so waiting for that time tells the
        // test the query has completed.
        waitFor(() -> PluginManager.getLastUpgradeTime("wallet") > 0);
        // The query carries version 3, read from the package written into the install folder
        // above.
        assertEquals("3", queries.get(0).get("pluginVersion"));
        host.upgradePlugin(); // checked today: no query
        // The pause gives a check that was started by mistake time to reach the server before the
        // count is asserted.
        Thread.sleep(300);
        assertEquals(1, queries.size());

        // Backdating the stored check time by two days (2 × 86,400,000 ms) makes the next check
        // due again.
        app.getSharedPreferences("sp.name.plugin.manager.database", 0).edit()
                .putLong("key.last.upgrade.time.wallet", System.currentTimeMillis() - 2 * 86400000L).commit();
        // Version 4 is now newer than the installed 3, so the next check brings up the update
        // prompt, which must have no cancel button.
        PluginBackend.publish(server, "wallet", 4, "1.4", 3, PluginPackage.make("wallet", 4, "1.4", true));
        host.upgradePlugin();
        Dialog forced = waitForDialog("更新版更好用");
        assertFalse(texts(forced).contains("取消"));
        assertEquals(2, queries.size());
    }

    @Test
    public void crashIsLoggedAndItsSummaryUploaded() throws Exception {
        // Before the wallet opens, external storage is set to mounted and a connected Wi-Fi
        // network is made active.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        PluginBackend.placePin(app.getFilesDir());
        openWallet();
        // An uncaught exception on a plain thread goes to the default uncaught-exception handler
        // on that same thread, so join returns only after the handler has run.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("wallet crashed");
        });
        crashing.start();
        crashing.join();
        waitFor(() -> !PluginBackend.list(server, "plugin.uploads").isEmpty());
        Map<String, Object> upload = PluginBackend.<Map<String, Object>>list(server, "plugin.uploads").get(0);
        // The upload summary holds the plugin name as a key=value line, and the logs field must
        // contain the exception message.
        assertTrue(String.valueOf(upload.get("content")).contains("插件名称=wallet"));
        String log = String.valueOf(upload.get("logs"));
        assertTrue(log, log.contains("wallet crashed"));
        // Uploaded logs are removed from the device.
        File[] left = new File(android.os.Environment.getExternalStorageDirectory(), "DemoApp").listFiles();
        // listFiles returns null for a folder that does not exist, so this line also requires the
        // log folder to still be there.
        assertEquals(0, left.length);
    }

    @Test
    public void packageFilesAndKeysOnOrdinaryFailures() throws Exception {
        File staged = new File(app.getFilesDir(), "wallet.apk");
        Files.write(staged.toPath(), new byte[]{1, 2, 3});
        File missing = new File(app.getFilesDir(), "missing");
        // The target's parent folder does not exist, so the move cannot finish, and the source
        // file must still be there afterwards.
        NameValuePair.moveFile(staged, new File(missing, "wallet.apk")); // the copy cannot be written
        assertTrue(staged.exists());

        // A one-entry zip holding a native library path; the output folder is missing, so
        // extractLibs must throw rather than skip the entry.
        File apk = new File(app.getFilesDir(), "libs.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/armeabi/libpay.so"));
            zip.write(1);
        }
        try {
            PluginParser.extractLibs(apk.getPath(), missing.getPath());
            fail("a library that could not be written went unnoticed");
        } catch (RuntimeException expected) {
        }

        // A freshly generated RSA key written as PEM with MIME Base64 lines; readPublicKey must
        // return the same encoded bytes despite the trailing blank line.
        PublicKey key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        String pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(key.getEncoded())
                + "\n-----END PUBLIC KEY-----\n\n"; // a trailing blank line
        assertArrayEquals(key.getEncoded(), DialogBuilder.readPublicKey(new ByteArrayInputStream(pem.getBytes())).getEncoded());
    }

    /** PluginManager keeps its start-up state in statics: start each test from this app's. */
    private void freshFramework() throws Exception {
        Field context = PluginManager.class.getDeclaredField("applicationContext");
        Field prefs = PluginManager.class.getDeclaredField("preferences");
        Field loaded = PluginManager.class.getDeclaredField("loadedPlugins");
        Field tasks = Class.forName("com.qihoo.wallet.plugin.core.PluginUpdater").getDeclaredField("upgradeTasks");
        Field server = PluginManager.class.getDeclaredField("server");
        for (Field f : new Field[]{context, prefs, loaded, tasks, server}) {
            f.setAccessible(true);
        }
        // The statics outlive a single test within one JVM; a matching context means init already
        // ran for this application, so the reset is skipped.
        if (context.get(null) != app) {
            // Context and preferences are cleared, and the loaded plugins and upgrade tasks
            // emptied, so nothing tied to an earlier application carries over into init.
            context.set(null, null);
            prefs.set(null, null);
            ((Map<?, ?>) loaded.get(null)).clear();
            ((Map<?, ?>) tasks.get(null)).clear();
            // The server, app and app version are read from the current statics and passed back in
            // unchanged; only the context and the plugins folder under this app's files change.
            PluginManager.init(app, (com.qihoo.wallet.plugin.core.PluginServer) server.get(null),
                    PluginManager.getApp(), PluginManager.getAppVersion(), new File(app.getFilesDir(), "plugins"));
        }
    }

    /** Sets the signature the registry expects for "wallet", by the test's own call; returns the one it replaced. */
    private static String expectSignature(String md5) throws Exception {
        // Reads the registry's static map. If nothing is registered under "wallet",
        // entry.getClass() throws a NullPointerException.
        Field entries = Class.forName("com.qihoo.wallet.plugin.core.PluginRegistry").getDeclaredField("entries");
        entries.setAccessible(true);
        Object entry = ((Map<?, ?>) entries.get(null)).get("wallet");
        Field signature = entry.getClass().getDeclaredField("signature");
        signature.setAccessible(true);
        String was = (String) signature.get(entry);
        signature.set(entry, md5);
        return was;
    }

    private BaseHostActivity openWallet() {
        // A plain activity is built only to capture the intent that openWallet starts from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LaApplication.getInstance().openWallet(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("wallet", intent.getStringExtra(HostActivity.KEY_PLUGIN_NAME));
        // The host is built from that intent as HostResultActivity and taken through setup
        // (create, start, resume).
        return Robolectric.buildActivity(HostResultActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 200 times, idling the main looper before each check and sleeping 50 ms after
     * each miss: about 10 s before the AssertionError.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static Dialog waitForDialog(String text) throws InterruptedException {
        // Only the most recent dialog counts, and only while it is showing and its text contains
        // the given string.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static String texts(Dialog d) {
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b, null);
        return b.toString();
    }

    /**
     * Keeps the last visible TextView, in walk order, whose text equals the label exactly; if none
     * matches, found[0] stays null and performClick throws.
     */
    private static void click(Dialog d, String label) {
        View[] found = new View[1];
        collect(d.getWindow().getDecorView(), new StringBuilder(), v -> {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) {
                found[0] = v;
            }
        });
        found[0].performClick();
        // Idling lets the click's queued work run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first walk in which each view goes to the callback before its children; the text of
     * each TextView is appended followed by a newline.
     */
    private static void collect(View v, StringBuilder b, java.util.function.Consumer<View> each) {
        if (each != null) {
            each.accept(v);
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b, each);
            }
        }
    }
}
