/*
 * Two Robolectric checks on custom views. ChangeVcodeForRide's getText must start empty and return
 * what setText stored. Each LoadingDialog must write setMessage into its own message view, so two
 * dialogs created one after the other keep separate texts.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.app.Application;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J32: the two view slips mended. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewSlipsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changeVcodeForRideReturnsItsText() {
        ChangeVcodeForRide row = new ChangeVcodeForRide(app);
        assertEquals("", row.getText());
        row.setText("厦门地铁");
        assertEquals("厦门地铁", row.getText());
    }

    @Test
    public void loadingDialogWritesItsOwnMessage() {
        // Both dialogs exist before either message is set, so a message view shared between
        // instances would show "newer" in both.
        LoadingDialog older = LoadingDialog.create(app);
        LoadingDialog newer = LoadingDialog.create(app);
        older.setMessage("older");
        newer.setMessage("newer");
        assertEquals("older", ((TextView) older.findViewById(R.id.message)).getText().toString());
        assertEquals("newer", ((TextView) newer.findViewById(R.id.message)).getText().toString());
    }
}
