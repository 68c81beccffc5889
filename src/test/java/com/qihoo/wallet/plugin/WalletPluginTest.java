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

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.PluginBackend;
import standin.PluginPackage;
import standin.ShadowArchiveSigning;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J20: the wallet host started by LaApplication, against the stand-in plugin server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowArchiveSigning.class)
public class WalletPluginTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        freshFramework();
        server = StandInServer.start();
        if (!server.state.containsKey("plugin.published")) {
            PluginBackend.install(server);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void promptDownloadAndInstall() throws Exception {
        PluginBackend.publish(server, "wallet", 3, "1.3", 2, PluginPackage.make("wallet", 3, "1.3", true));
        PluginBackend.placePin(app.getFilesDir());
        BaseHostActivity host = openWallet();

        Dialog prompt = waitForDialog("需下载才能使用");
        assertTrue(texts(prompt).contains("取消"));
        try {
            click(prompt, "下载");
            waitFor(() -> !PluginBackend.list(server, "plugin.installs").isEmpty());
            waitFor(() -> false);
            fail("the plugin's screen cannot load on the JVM");
        } catch (RuntimeException stop) {
            // Installed and broadcast; loading the target from the plugin's dex is where the JVM stops.
            assertTrue(String.valueOf(stop), stop.getCause() instanceof ClassNotFoundException);
        }
        assertTrue(new File(PluginManager.getInstallPath(), "wallet.apk").exists());
        assertTrue(host.installed && host.loaded);
        Map<String, String> report = PluginBackend.<Map<String, String>>list(server, "plugin.installs").get(0);
        assertEquals("3", report.get("pluginVersion"));
        assertEquals("0", PluginBackend.<Map<String, String>>list(server, "plugin.queries").get(0).get("pluginVersion"));
    }

    @Test
    public void wrongSignatureIsRejected() throws Exception {
        PluginBackend.publish(server, "wallet", 1, "1.0", 2, PluginPackage.make("wallet", 1, "1.0", false));
        PluginBackend.placePin(app.getFilesDir());
        BaseHostActivity host = openWallet();
        click(waitForDialog("需下载才能使用"), "下载");
        Dialog error = waitForDialog("签名校验失败");
        assertFalse(PluginManager.isPluginInstalled("wallet"));
        assertTrue(PluginBackend.list(server, "plugin.installs").isEmpty());
        click(error, "确定");
        assertTrue(host.isFinishing());
    }

    @Test
    public void networkErrorWithoutThePinnedCertificate() throws Exception {
        PluginBackend.publish(server, "wallet", 1, "1.0", 2, PluginPackage.make("wallet", 1, "1.0", true));
        new File(app.getFilesDir(), "keystore.crt").delete();
        BaseHostActivity host = openWallet();
        Dialog error = waitForDialog("当前网络不佳");
        assertTrue(PluginBackend.list(server, "plugin.queries").isEmpty());
        click(error, "确定");
        assertTrue(host.isFinishing());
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
        if (context.get(null) != app) {
            context.set(null, null);
            prefs.set(null, null);
            ((Map<?, ?>) loaded.get(null)).clear();
            ((Map<?, ?>) tasks.get(null)).clear();
            PluginManager.init(app, (com.qihoo.wallet.plugin.core.PluginServer) server.get(null),
                    PluginManager.getApp(), PluginManager.getAppVersion(), new File(app.getFilesDir(), "plugins"));
        }
    }

    private BaseHostActivity openWallet() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LaApplication.getInstance().openWallet(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("wallet", intent.getStringExtra(HostActivity.KEY_PLUGIN_NAME));
        return Robolectric.buildActivity(HostResultActivity.class, intent).setup().get();
    }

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
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static String texts(Dialog d) {
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b, null);
        return b.toString();
    }

    private static void click(Dialog d, String label) {
        View[] found = new View[1];
        collect(d.getWindow().getDecorView(), new StringBuilder(), v -> {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) {
                found[0] = v;
            }
        });
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
