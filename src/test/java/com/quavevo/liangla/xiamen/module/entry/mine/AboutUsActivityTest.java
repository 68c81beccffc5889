/*
 * Opens AboutUsActivity against StandInServer and checks the version row, the three links and the
 * update button. Each link must start WebActivity with the skipUrl paired by index in links and
 * urls. The update button shows an UpdateDialog and then branches on the server's "versionCode".
 * With 1, the dialog hides, a toast appears and no activity starts. With 2, the package is written
 * to cacheDir/update.apk and an install intent for the APK MIME type is started.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.content.Intent;

import com.allen.library.SuperTextView;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.downloadapk.UpdateDialog;
import com.quavevo.liangla.xiamen.module.Screens;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: About shows the version, opens its links in WebActivity and the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Screens.freshFileProvider();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void versionLinksAndUpdate() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version is the right-hand text of the SuperTextView row.
        assertEquals("1.0", ((SuperTextView) about.findViewById(R.id.ac_about_version)).getRightTextView().getText().toString());

        int[] links = {R.id.ac_about_web, R.id.licenseagr, R.id.privacyagr};
        String[] urls = {"http://www.app.example", "http://docs.example/appdoc/917082819.html", "http://docs.example/appdoc/917082801.html"};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            Intent web = shadowOf(about).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("skipUrl"));
        }

        // The update button asks the server first: on its version, a toast and no download.
        server.state.put("versionCode", 1);
        about.findViewById(R.id.update).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // The dialog hides once the version answer arrives, and only then is the toast read.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());

        // A newer version: its package is downloaded (none stored by a launch) and handed to the installer.
        server.state.put("versionCode", 2);
        about.findViewById(R.id.update).performClick();
        Intent install = Screens.nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file in the cache must match the server's apk bytes exactly.
        assertArrayEquals((byte[]) server.state.get("apk"), Files.readAllBytes(new File(about.getCacheDir(), "update.apk").toPath()));
    }
}
