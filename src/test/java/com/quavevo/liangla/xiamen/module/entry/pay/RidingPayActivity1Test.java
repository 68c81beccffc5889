/*
 * Runs the older ride payment screen with GateStandIn.Radio shadowing the radio, so a GateStandIn
 * object plays the fare gate. The first launch must start UserguideActivity. The gate then
 * connects, completes the handshake and sends an entry, after which the screen must be finishing.
 * A second launch in the same application must start nothing, so the guide is shown only once.
 */
package com.quavevo.liangla.xiamen.module.entry.pay;

import com.quavevo.liangla.xiamen.module.entry.userGuide.UserguideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.GateStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: the older ride-pay screen, BLE through BleUtil and BleDataParser's EventBus states. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GateStandIn.Radio.class)
public class RidingPayActivity1Test {

    @Test
    public void guideOnceThenHandshakeAndEntry() {
        ActivityController<RidingPayActivity1> first = Robolectric.buildActivity(RidingPayActivity1.class).setup();
        assertEquals(UserguideActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        GateStandIn gate = new GateStandIn("A5:63:96:F1:00:02", 0xA56396F1);
        gate.connect();
        assertArrayEquals(new byte[]{0, 9, 0x34, (byte) 0xA5, 0x63, (byte) 0x96, (byte) 0xF1, 0x3A, (byte) 0xA0, 0x4D, (byte) 0xF9},
                gate.handshake());
        // Only bytes 2 and 4 of the entry's answer are checked, the same values
        // RidingPayActivityTest expects from the newer screen.
        byte[] sync = gate.enter(0x04271A01, 0x6A000000);
        assertEquals(0x32, sync[2]);
        assertEquals(0x6A, sync[4]);
        assertTrue(first.get().isFinishing());
        first.destroy();

        // The second launch is set up and destroyed in one chain; the null next activity shows it
        // started no guide.
        Robolectric.buildActivity(RidingPayActivity1.class).setup().destroy();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
