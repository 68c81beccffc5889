/*
 * Checks that TransferActivity and WebActivity load the URL from the skipUrl extra and show the
 * menuName extra as the toolbar title. TransferActivity adds its WebView as the first child of its
 * container view, so the tests reach it by position. While a StandInServer is running, one of its
 * URLs is sent to that server's base instead. Geolocation prompts are only answered after the user
 * picks a dialog button.
 */
package com.quavevo.liangla.xiamen.module.entry.aMap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 and J5: the transfer page and the web page load the URL they are given, under its title. */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

    /**
     * Builds the launch intent that both activities read: skipUrl for the page and menuName for
     * the title.
     */
    private static Intent page(String url, String title) {
        return new Intent().putExtra("skipUrl", url).putExtra("menuName", title);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_toolbartitle)).getText().toString();
    }

    @Test
    public void transferLoadsItsOwnUrl() {
        TransferActivity bus = Robolectric.buildActivity(TransferActivity.class,
                page("http://m.amap.com/navigation/bus/", "公交查询")).setup().get();
        // The WebView is reached as the first child of the container, not by an id of its own.
        WebView web = (WebView) ((ViewGroup) bus.findViewById(R.id.view)).getChildAt(0);
        assertEquals("http://m.amap.com/navigation/bus/", shadowOf(web).getLastLoadedUrl());
        assertEquals("公交查询", title(bus));

        // The server is started after the first page, so only the second URL sees a server base.
        StandInServer server = StandInServer.start();
        try {
            TransferActivity dir = Robolectric.buildActivity(TransferActivity.class,
                    page("http://gaode.com/dir", "一键换乘")).setup().get();
            web = (WebView) ((ViewGroup) dir.findViewById(R.id.view)).getChildAt(0);
            // The host is replaced by the server's base while the path /dir is kept.
            assertEquals(server.base() + "/dir", shadowOf(web).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    public void locationOnlyWhenTheUserAllows() {
        TransferActivity bus = Robolectric.buildActivity(TransferActivity.class,
                page("http://m.amap.com/navigation/bus/", "公交查询")).setup().get();
        WebView web = (WebView) ((ViewGroup) bus.findViewById(R.id.view)).getChildAt(0);
        List<Boolean> answers = new ArrayList<>();
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Each round fires a fresh prompt, and the callback records allow only when retain is
            // false.
            shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.amap.com",
                    (origin, allow, retain) -> answers.add(allow && !retain));
            // No answer exists before the button is clicked, so the page is asked through the
            // dialog first.
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 0 : 1, answers.size()); // asked first
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Deny gives false, and allow gives true without keeping the grant.
        assertEquals(Arrays.asList(false, true), answers);
    }

    @Test
    public void webPageShowsUrlAndTitleAndGoesBack() {
        WebActivity map = Robolectric.buildActivity(WebActivity.class,
                page("http://docs.transitmap.example/map", "轨交地图")).setup().get();
        assertEquals("http://docs.transitmap.example/map", shadowOf((WebView) map.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("轨交地图", title(map));
        // The back icon finishes WebActivity.
        map.findViewById(R.id.iv_back).performClick();
        assertTrue(map.isFinishing());
    }
}
