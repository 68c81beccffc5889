/*
 * Drives the app-update flow under Robolectric against a StandInServer. A version answer that is
 * not newer shows no dialog. A newer one shows a prompt, and confirming it opens UpdateDialog,
 * downloads the package into the cache folder and starts the installer on a FileProvider URI.
 * setUp clears FileProvider's cache before the activity is built, so the URI resolves against this
 * test's folders, and tearDown stops the server.
 */
package com.quavevo.liangla.xiamen.downloadapk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.callback.DeviceCallback;
import com.quavevo.liangla.xiamen.utils.AreaHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.StandInServer;

import static com.quavevo.liangla.xiamen.module.Screens.freshFileProvider;
import static com.quavevo.liangla.xiamen.module.Screens.nextStarted;
import static com.quavevo.liangla.xiamen.module.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: a newer version gives the prompt; its confirm downloads the package and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private StandInServer server;
    private AppCompatActivity screen;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        freshFileProvider();
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void olderOrSameVersionGivesNoPrompt() {
        // Version code 1 with name 1.0 goes straight to the handler without a network call, and it
        // must not be treated as an update.
        AreaHandler.handleVersionInfo(screen, "xiamen", "1.0", 1, "同一版本");
        // Idling the main looper lets any posted dialog show before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        boolean[] checked = {false};
        // The real request goes to the server, and its device-info answer is fed into the same
        // handler the app uses.
        PublicRequest.checkVersion("xiamen", new DeviceCallback() {
            @Override
            public void onDeviceInfo(String areaspell, String name, int versioncode, String contentdesc) {
                AreaHandler.handleVersionInfo(screen, areaspell, name, versioncode, contentdesc);
            }

            @Override
            public void onStart() {
                checked[0] = true;
            }
        });
        // The wait keys on onStart flipping the flag; waitFor then idles the looper once more, so
        // posted work such as the prompt has run.
        waitFor(() -> checked[0]);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the prompt makes UpdateDialog the latest dialog.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof UpdateDialog);

        // The installer start only arrives after the download, so waiting for it also waits for
        // the file.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The fileprovider authority with the update path maps to update.apk in the cache folder
        // that is read below.
        assertEquals("content://com.quavevo.liangla.xiamen.fileprovider/update/update.apk", install.getData().toString());
        byte[] apk = Files.readAllBytes(new File(screen.getCacheDir(), "update.apk").toPath());
        assertTrue(Arrays.equals((byte[]) server.state.get("apk"), apk));
        // The download dialog is closed by the time the installer has been started.
        assertTrue(!download.isShowing());
    }
}
