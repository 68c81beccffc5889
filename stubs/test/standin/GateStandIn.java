package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.os.ParcelUuid;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGattServer;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the fare gate (闸机, "AGM"), the BLE central the phone serves as a peripheral. Like a
 * gate in range it finds the service the phone advertises, connects to the phone's GATT server,
 * writes its frames ([len_hi][len_lo][payload], in 20-byte chunks as over the air) to the writable
 * characteristic and reads the phone's reply from it. Frames: handshake 0x33; transaction 0x31 with
 * type 6A (entry) or 6B (exit) and the 58-byte layout of gaps/data.md §6.1. The gate keeps the trip
 * (entry site and time) and the month's sum and count between an entry and an exit.
 * Tests install its radio with {@code @Config(shadows = GateStandIn.Radio.class)}.
 */
public final class GateStandIn {

    /** The phone's Bluetooth manager as the gate sees it: the GATT server the app opens. */
    @Implements(BluetoothManager.class)
    public static class Radio extends ShadowBluetoothManager {
        static BluetoothGattServer server;

        @Implementation
        protected BluetoothGattServer openGattServer(Context context, BluetoothGattServerCallback callback, int transport) {
            server = super.openGattServer(context, callback, transport);
            return server;
        }
    }

    private final BluetoothDevice gate;
    private final int number;
    private BluetoothGattServer server;
    private BluetoothGattCharacteristic characteristic;
    private int requestId;
    private int serial;
    private int monthSum;
    private int monthCount;
    private int entrySite;
    private int entryTime;

    public GateStandIn(String mac, int number) {
        this.gate = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        this.number = number;
    }

    /** Finds the advertised service on the phone's GATT server and connects. */
    public void connect() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        ShadowBluetoothLeAdvertiser advertiser = Shadow.extract(manager.getAdapter().getBluetoothLeAdvertiser());
        if (advertiser.getLastAdvertisingData() == null || Radio.server == null) {
            throw new IllegalStateException("the phone is not advertising a GATT server");
        }
        ParcelUuid uuid = advertiser.getLastAdvertisingData().getServiceUuids().get(0);
        server = Radio.server;
        BluetoothGattService service = server.getService(uuid.getUuid());
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                characteristic = c;
            }
        }
        shadowOf(server).notifyConnection(gate);
        idle();
    }

    /** Sends the handshake and returns the phone's reply frame. */
    public byte[] handshake() {
        return exchange(new byte[]{0x33, (byte) (number >> 24), (byte) (number >> 16), (byte) (number >> 8), (byte) number});
    }

    /** Entry at site (4 bytes LLSSDDGG, e.g. 0x04271A01); returns the phone's reply frame. */
    public byte[] enter(int site, int time) {
        entrySite = site;
        entryTime = time;
        return exchange(transaction(0x6A, site, time, site, time, 0, 0, 0));
    }

    /** Exit at site with the fare in hundredths; returns the phone's reply frame. */
    public byte[] exit(int site, int time, int fare) {
        monthSum += fare;
        monthCount++;
        return exchange(transaction(0x6B, site, time, entrySite, entryTime, site, time, fare));
    }

    /** A transaction of another type (the phone reports it as unlawful). */
    public byte[] other(int type, int site, int time) {
        return exchange(transaction(type, site, time, 0, 0, 0, 0, 0));
    }

    private byte[] transaction(int type, int site, int time, int entSite, int entTime, int extSite, int extTime, int fare) {
        byte[] p = new byte[58];
        p[0] = 0x31;
        p[1] = (byte) type;
        put(p, 2, number, 4);
        put(p, 6, ++serial, 4);
        put(p, 10, time, 4);
        p[14] = (byte) (type == 0x6A ? 0x41 : 0x81);
        put(p, 15, entSite, 4);
        put(p, 19, entTime, 4);
        put(p, 23, extSite, 4);
        put(p, 27, extTime, 4);
        put(p, 31, fare, 2);
        put(p, 33, monthSum, 4);
        put(p, 37, monthCount, 2);
        CRC32 crc = new CRC32();
        crc.update(p, 0, 39);
        put(p, 39, (int) crc.getValue(), 4);
        put(p, 43, serial, 2);
        return p;
    }

    private static void put(byte[] p, int at, int value, int size) {
        for (int i = 0; i < size; i++) {
            p[at + i] = (byte) (value >> (8 * (size - 1 - i)));
        }
    }

    /** Writes the framed payload in 20-byte chunks, then reads the characteristic. */
    private byte[] exchange(byte[] payload) {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = (byte) (payload.length >> 8);
        frame[1] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        ShadowBluetoothGattServer shadow = shadowOf(server);
        for (int at = 0; at < frame.length; at += 20) {
            byte[] chunk = Arrays.copyOfRange(frame, at, Math.min(frame.length, at + 20));
            shadow.notifyOnCharacteristicWriteRequest(gate, ++requestId, characteristic, false, true, 0, chunk);
            idle();
        }
        shadow.clearResponses();
        shadow.getGattServerCallback().onCharacteristicReadRequest(gate, ++requestId, 0, characteristic);
        idle();
        List<byte[]> responses = shadow.getResponses();
        return responses.isEmpty() ? null : responses.get(responses.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
