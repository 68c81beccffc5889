package com.quavevo.liangla.xiamen.utils.ble;

import com.quavevo.liangla.xiamen.entity.ridingPay.BlueBleBean;

import org.greenrobot.eventbus.EventBus;

import java.util.TimeZone;

/**
 * Reads the gate's frames ([len_hi][len_lo][payload], payload byte 0 the type) from the written
 * chunks and posts the reply for each: the handshake (0x33) gets the ack ("blehandshake"), an
 * entry (0x31 6A) or exit (0x31 6B) transaction gets the time sync ("bleenterstation" /
 * "bleexitstation"). Continuation chunks of a longer frame are skipped.
 */
public class BleDataParser {
    private static int remaining = 0;

    public static void handleBleBean(BlueBleBean bleBean) {
        byte[] v = bleBean.getValue();
        if (v == null) {
            return;
        }
        if (remaining > 0) {
            remaining = Math.max(0, remaining - v.length);
            return;
        }
        if (v.length < 3) {
            return;
        }
        remaining = Math.max(0, ((v[0] & 0xFF) << 8 | (v[1] & 0xFF)) - (v.length - 2));
        if (v[2] == 0x33) {
            post("blehandshake", new byte[]{0, 9, 0x34, (byte) 0xA5, 0x63, (byte) 0x96, (byte) 0xF1,
                    0x3A, (byte) 0xA0, 0x4D, (byte) 0xF9});
        } else if (v[2] == 0x31 && v.length > 3 && (v[3] == 0x6A || v[3] == 0x6B)) {
            long now = System.currentTimeMillis();
            int t = (int) ((now + TimeZone.getDefault().getOffset(now)) / 1000);
            post(v[3] == 0x6A ? "bleenterstation" : "bleexitstation", new byte[]{0, 12, 0x32, 0, v[3],
                    (byte) (t >>> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t, 0, 0, 0, 0, 0});
        }
    }

    private static void post(String state, byte[] value) {
        EventBus.getDefault().post(new BlueBleBean(state, value));
    }
}
