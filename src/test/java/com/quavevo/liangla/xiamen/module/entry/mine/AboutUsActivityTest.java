package com.quavevo.liangla.xiamen.module.entry.mine;

import android.content.Intent;

import com.allen.library.SuperTextView;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.downloadapk.UpdateDialog;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: About shows the version, opens its links in WebActivity and the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void versionLinksAndUpdate() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", ((SuperTextView) about.findViewById(R.id.ac_about_version)).getRightTextView().getText().toString());

        int[] links = {R.id.ac_about_web, R.id.licenseagr, R.id.privacyagr};
        String[] urls = {"http://www.app.example", "http://docs.example/appdoc/917082819.html", "http://docs.example/appdoc/917082801.html"};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            Intent web = shadowOf(about).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("skipUrl"));
        }

        about.findViewById(R.id.update).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
