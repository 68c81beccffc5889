/*
 * Drives the profile form against a StandInServer. Each test signs in, opens SetUserInfoActivity,
 * fills fields or picks a picture, and then checks what reached the server-side user, the
 * preferences and the screen. Saving means clicking save and waiting until the activity finishes
 * with RESULT_OK. The avatar path runs from a picker intent answered with a generated PNG, through
 * an upload by the app's OSS client, to a URL read back over HTTP and compared byte for byte with
 * the local copy. Native graphics mode makes Bitmap drawing and PNG compression run for real.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.network.ServerSetting;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the profile form, saving it, and an avatar picked, uploaded to OSS and served back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetUserInfoActivityTest {
    private StandInServer server;
    private AppBackend.User user;
    private SetUserInfoActivity form;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        user = MeSession.signIn(server);
        form = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Saving is asynchronous and the form finishes only after the server answers, so the result
     * code is read after the wait on isFinishing.
     */
    private void save() throws Exception {
        form.findViewById(R.id.ac_set_user_save).performClick();
        MeSession.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void saveSendsTheProfileAndStoresTheAnswer() throws Exception {
        assertEquals(MeSession.PHONE, ((TextView) form.findViewById(R.id.ac_set_user_phone)).getText().toString());
        ((EditText) form.findViewById(R.id.ac_set_user_name)).setText("小厦");
        ((EditText) form.findViewById(R.id.ac_set_user_auto)).setText("爱坐地铁");
        save();
        // The saved values are checked on both sides: the server-side user record, and the
        // nickname and autograph preferences kept by the app.
        assertEquals("小厦", user.nickname);
        assertEquals("爱坐地铁", user.autograph);
        assertEquals("小厦", PreferenceStore.getString("nickname", ""));
        assertEquals("爱坐地铁", PreferenceStore.getString("autograph", ""));
    }

    /** The user taps the avatar and picks a picture in the system picker. */
    private void pickAvatar() throws Exception {
        form.findViewById(R.id.ac_set_user_avatar_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The picker must be started for a result with request code 188 and a get-content action;
        // receiveResult below answers that same intent.
        assertEquals(188, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File picked = new File(form.getCacheDir(), "picked.png");
        // A 64x64 red bitmap written as PNG to the cache directory gives the picker a real file
        // URI to return.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    @Test
    public void avatarPickedUploadedAndServedBack() throws Exception {
        // The OSS client appears asynchronously after login, so picking before it exists would
        // take the no-keys path tested further down.
        MeSession.waitFor(() -> LaApplication.getInstance().getOssClient() != null);
        pickAvatar();
        // The upload counts as done once the localAvatar path is stored and the progress dialog is
        // hidden.
        MeSession.waitFor(() -> !PreferenceStore.getString("localAvatar", "").isEmpty()
                && !ShadowDialog.getLatestDialog().isShowing()); // hidden once the object key is kept
        save();

        // The server must hold the object key, whose name ends in avatar.jpg, not the local file
        // path.
        assertTrue(user.avatar.endsWith("avatar.jpg")); // the server got the object key
        String url = PreferenceStore.getString("avatar", "");
        // The view's tag holds Glide's request, and its private model field is read by reflection
        // to see which URL was last loaded into the avatar view.
        Object shown = form.findViewById(R.id.ac_set_user_avatar).getTag(); // Glide's request for the view
        Field model = shown.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(url, model.get(shown)); // the uploaded picture replaced the preview
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        // ServerSetting.rewrite maps the stored URL onto an address the test can reach, and the
        // bytes read are compared with the file at localAvatar, so the served object must equal
        // what was uploaded.
        try (InputStream in = new URL(ServerSetting.rewrite(url)).openStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
        }
        File upload = new File(PreferenceStore.getString("localAvatar", ""));
        assertArrayEquals(java.nio.file.Files.readAllBytes(upload.toPath()), served.toByteArray());
    }

    @Test
    public void avatarWithoutUploadKeysIsRefused() throws Exception {
        MeSession.waitFor(() -> LaApplication.getInstance().getOssClient() != null);
        // Clearing the client and spoiling the login token makes the key request fail; a new form
        // is built afterwards so it starts without a client, and a pick must end in the
        // upload-failed toast.
        LaApplication.getInstance().setOssClient(null); // as before the keys first come
        PreferenceStore.putString("logintoken", "stale"); // and the server refuses them
        form = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        pickAvatar();
        assertEquals("头像上传失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
