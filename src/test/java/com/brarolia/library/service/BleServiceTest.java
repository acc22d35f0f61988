/*
 * Checks the door lock SDK end to end on Robolectric's Bluetooth shadows, with one backend shared
 * by every test in the class and a freshly bound BleService for each test. Each test follows the
 * same order: keys are synced through syncKeys, the lock is put in range and found by a scan in
 * unlockScannedLock, and the lock's answer is sent with reply. The fields code and msg hold the
 * latest result passed to a callback, and null means no result has arrived yet. Callbacks posted
 * to the main looper only run when the test idles that looper, so every helper idles it before it
 * returns.
 */
package com.brarolia.library.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnStartAdvertisingCallback;
import com.brarolia.library.core.BleMiddleLayer;
import com.brarolia.library.http.util.ByteStringUtils;
import com.brarolia.library.module.Device;
import com.brarolia.library.protocol.Protocol;
import com.dormevio.zhiyue.android.AppLauncher;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer;

/**
 * The door lock SDK driven as LekaiUnlockService drives it: init, key sync from the backend
 * stand-in, scan, and unlock of the found lock. The lock is Robolectric's Bluetooth shadows: a
 * device "ISE12301" advertising the lock service, whose GATT shadow takes the written frame and
 * is answered a reply frame by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    /**
     * The address of the lock that unlockScannedLock puts in range, and the address the
     * found-device listener is expected to report.
     */
    static final String LOCK_MAC = "AA:BB:CC:DD:EE:01";
    /** The key of that lock in src/test/resources/door/lock/user/keys.json. */
    static final String LOCK_KEY = "00112233445566778899aabbccddeeff";
    /** A lift controller the user holds a key of (keys.json); its advertising key is lock/lift/key.json. */
    static final String LIFT_MAC = "AA:BB:CC:DD:EE:02";
    /**
     * One backend serves the whole class; its getWrites records each request by path, so the tests
     * read the latest entry instead of assuming which index it has.
     */
    static BackendServer server;
    BluetoothManager manager;
    EdenApi eden;
    /**
     * Set by the init callback; it stays false if init never reports back.
     */
    boolean ready;
    /**
     * The device the scan reported last; lockErrorAndSilenceComeBackAsErrors sends it a second
     * command.
     */
    Device found;
    /**
     * The result code of the latest SDK callback; the tests reset it to null before each call so
     * they can tell whether an answer arrived.
     */
    Integer code;
    String msg;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/door"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        // Declares Bluetooth LE support and switches the adapter on;
        // liftAdvertisingStartsAndMatchesExecutedFloor later switches it off to get the failure
        // path.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(manager.getAdapter()).setEnabled(true);
        BleService ble = Robolectric.buildService(BleService.class).create().get();
        // Registers this instance's binder for the BleService component, so a bindService call for
        // that component connects to the service built on the line above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), ble.onBind(null));
        // The app key given here reaches the backend as the app_key parameter of the key sync (see
        // syncedKeyUnlocksScannedLock).
        eden = EdenApi.getInstance(app, "lock-key", false);
        eden.init(() -> ready = true);
        // Runs the service connection and the init callback that were posted to the main looper,
        // so ready is true before any test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopSdk() {
        eden.unbindBleService();
    }

    @Test
    public void sdkBindsServiceAndScansForLocks() throws Exception {
        assertTrue(ready);
        assertFalse(eden.isBleScanning());
        eden.startScanDevice();
        assertTrue(eden.isBleScanning());
        // The scanner's callback can be registered after startScanDevice returns, so this polls up
        // to 40 times at 50 ms (about 2 s) before the check below.
        for (int i = 0; i < 40 && shadowOf(manager.getAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty(); i++)
            Thread.sleep(50);
        assertFalse(shadowOf(manager.getAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void syncedKeyUnlocksScannedLock() throws Exception {
        syncKeys();
        assertEquals(Integer.valueOf(0), code);
        // Two keys are expected after the sync: the one for this lock and the one for the lift
        // controller.
        assertEquals(2, eden.getKeySize());
        List<BackendServer.Write> writes = server.getWrites("/lock/user/keys");
        // The last request to the key path must carry the user id and app key that were passed in.
        assertEquals("user-7", writes.get(writes.size() - 1).params.get("user_id"));
        assertEquals("lock-key", writes.get(writes.size() - 1).params.get("app_key"));

        // Only returns after the SDK has written its command to the lock's GATT.
        BluetoothGatt gatt = unlockScannedLock();
        // The frame layout: byte 0 is the command, byte 1 is the length of the plain arguments,
        // and the rest is AES/ECB without padding under the lock's key. For example, 20 bytes of
        // arguments fill two 16-byte blocks, so the frame is 34 bytes long, the 32 decrypted bytes
        // are cut back to 20, and they end with the user id.
        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        assertEquals(BleMiddleLayer.CMD_UNLOCK, frame[0]);
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ByteStringUtils.hexStringToBytes(LOCK_KEY), "AES"));
        byte[] args = Arrays.copyOf(cipher.doFinal(frame, 2, frame.length - 2), frame[1]);
        assertTrue(new String(args, StandardCharsets.UTF_8).endsWith("user-7"));
        // A null code here shows the unlock stays open until the lock answers.
        assertEquals(null, code);

        reply(gatt, frame[0], 0);
        assertEquals(Integer.valueOf(0), code);
        assertEquals("成功", msg);
    }

    /** The lock's error status gives its code and message; a command it does not answer times out. */
    @Test
    public void lockErrorAndSilenceComeBackAsErrors() throws Exception {
        syncKeys();
        BluetoothGatt gatt = unlockScannedLock();
        // Status 100 is expected to come back as code -100 together with its message.
        reply(gatt, shadowOf(gatt).getLatestWrittenBytes()[0], 100);
        assertEquals(Integer.valueOf(-100), code);
        assertEquals("没有权限", msg);

        code = null;
        // A second command to the same found device; this time the test sends no reply.
        eden.parkLock(found, "acc-1", "user-7", (c, m) -> {
            code = c;
            msg = m;
        });
        // Advances the main looper clock to 100 ms short of the reply timeout: the lock command
        // has been written but no result is reported yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Protocol.REPLY_TIMEOUT - 100));
        assertEquals(BleMiddleLayer.CMD_LOCK, shadowOf(gatt).getLatestWrittenBytes()[0]);
        assertEquals(null, code);
        // Another 200 ms puts the clock 100 ms past the timeout, so the timeout result -129 has
        // fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Integer.valueOf(-129), code);
        assertEquals("超时", msg);
    }

    @Test
    public void lockWithoutSyncedKeyIsNotSentACommand() throws Exception {
        // With no local key, the unlock has to fail before any command is written.
        eden.clearLocalKey();
        BluetoothGatt gatt = unlockScannedLock();
        assertEquals(Integer.valueOf(-12), code);
        assertEquals("钥匙无效", msg);
        // The last write is the notification-enable descriptor value, which shows the connection
        // was set up but no command frame followed it.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());
    }

    /** An unlock while the SDK's service is not bound reports the SDK init failure to its listener. */
    @Test
    public void unlockWithoutBoundServiceReportsFailure() {
        // Unbinding before the unlock is the condition under test; the device is built directly
        // from a scan result because no scan can run without the service.
        eden.unbindBleService();
        BluetoothDevice lock = manager.getAdapter().getRemoteDevice(LOCK_MAC);
        shadowOf(lock).setName("ISE12301");
        byte[] record = {2, 1, 6, 3, 3, (byte) 0xf0, (byte) 0xff, 9, 9, 'I', 'S', 'E', '1', '2', '3', '0', '1'};
        code = null;
        eden.unlock(Device.newInstance(new ScanResult(lock, ScanRecord.parseFromBytes(record), -50, 0)), "acc-1", "user-7",
                5000L, (c, m) -> {
                    code = c;
                    msg = m;
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(-1), code);
        assertEquals("SDK初始化失败", msg);
    }

    /**
     * Lift advertising with the key server's key starts; a scanned lift executing an asked floor
     * reports that floor unlocked; with Bluetooth off the start fails with the service's reason.
     */
    @Test
    public void liftAdvertisingStartsAndMatchesExecutedFloor() throws Exception {
        syncKeys();
        List<String> events = new CopyOnWriteArrayList<>();
        // Passes null as the found-device listener, so the lift found by the later scan is
        // reported only through the advertising callback.
        eden.setOnFoundDeviceListener(null);
        // Every callback outcome becomes one entry in events: "started", the failure reason, or
        // the floors as Arrays.toString gives them, such as "[5]".
        eden.setOnStartAdvertisingCallback(new OnStartAdvertisingCallback() {
            public void onStartSuccess() { events.add("started"); }
            public void onStartFailure(String reason) { events.add(reason); }
            public void onUnlockSuccess(int[] floors) { events.add(Arrays.toString(floors)); }
        });
        BluetoothAdapter adapter = manager.getAdapter();
        BluetoothDevice lift = adapter.getRemoteDevice(LIFT_MAC);
        shadowOf(lift).setName("ISL001");
        // Lift controller (type 4) data; its response data executes floor 5 (bit 5 of byte 10).
        byte[] record = {2, 1, 6, 3, 3, (byte) 0xf0, (byte) 0xff, 18, (byte) 0xff, 0x53, 0x49, 4, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 19, (byte) 0xff, 0x54, 0x49, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0};
        ScanResult scanned = new ScanResult(lift, ScanRecord.parseFromBytes(record), -50, 0);
        // Asks for floors 5 and 9, with a 10000 timeout value and an empty string argument.
        eden.startLCAdvertising(Device.newInstance(scanned), new int[]{5, 9}, false, 10000, "", "acc-1");
        await(events, 1);
        assertEquals(Arrays.asList("started"), events);
        // Starting the advertising must have fetched the lift key for this lift's MAC.
        List<BackendServer.Write> writes = server.getWrites("/lock/lift/key");
        assertEquals(LIFT_MAC, writes.get(writes.size() - 1).params.get("mac"));
        // The second service UUID of the advertisement is expected to be the key's a1b2 short id,
        // expanded with uuid().
        assertEquals(uuid("a1b2"), shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData().getServiceUuids().get(1).getUuid());

        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(scanned);
        eden.startScanDevice();
        await(events, 2);
        // Only floor 5 is reported of the requested 5 and 9, because the scanned response data
        // executes floor 5 alone.
        assertEquals("[5]", events.get(1));

        // With the adapter off, a restart is expected to fail with the service's reason string
        // rather than "started".
        shadowOf(adapter).setEnabled(false);
        eden.startLCAdvertising(Device.newInstance(scanned), new int[]{5}, false, 10000, "", "acc-1");
        await(events, 3);
        assertEquals("设备蓝牙未开启", events.get(2));
    }

    /**
     * A six-character lock whose advertisement has its state data but no response data (no cipher
     * id) is skipped without a crash: scanning goes on and a lock coming in range next is reported.
     */
    @Test
    public void lockWithoutResponseDataIsSkipped() throws Exception {
        BluetoothAdapter adapter = manager.getAdapter();
        BluetoothDevice partial = adapter.getRemoteDevice("AA:BB:CC:DD:EE:03");
        // A six-character name, which the test's doc ties to the state-data and response-data
        // layout.
        shadowOf(partial).setName("ISE001");
        byte[] partialRecord = {2, 1, 6, 3, 3, (byte) 0xf0, (byte) 0xff, 18, (byte) 0xff, 0x53, 0x49, 1, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0};
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(partial, ScanRecord.parseFromBytes(partialRecord), -60, 0));
        List<String> events = new CopyOnWriteArrayList<>();
        eden.setOnFoundDeviceListener(device -> events.add(device.getLockMac()));
        eden.startScanDevice();
        // Waits for the scan callback to register, then gives it 100 ms to take the partial record
        // before the scan stops.
        for (int i = 0; i < 40 && shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty(); i++)
            Thread.sleep(50);
        Thread.sleep(100);
        eden.stopScanDevice();

        BluetoothDevice lock = adapter.getRemoteDevice(LOCK_MAC);
        shadowOf(lock).setName("ISE12301");
        byte[] record = {2, 1, 6, 3, 3, (byte) 0xf0, (byte) 0xff, 9, 9, 'I', 'S', 'E', '1', '2', '3', '0', '1'};
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(lock, ScanRecord.parseFromBytes(record), -50, 0));
        // A restarted scan with the real lock in range has to report exactly that lock, which
        // shows the partial one neither stopped the scan nor was reported.
        eden.startScanDevice();
        await(events, 1);
        assertEquals(Arrays.asList(LOCK_MAC), events);
    }

    /** Waits until the list holds n events. */
    static void await(List<String> events, int n) throws InterruptedException {
        // Tries up to 500 times at 20 ms (about 10 s), idling the main looper on each pass so
        // posted callbacks can add events; on timeout it returns quietly and the caller's
        // assertion fails.
        for (int i = 0; i < 500 && events.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Syncs the user's keys and waits for the result. */
    void syncKeys() throws InterruptedException {
        code = null;
        eden.syncUserKeys("acc-1", "user-7", (c, m) -> {
            code = c;
            msg = m;
        });
        // Up to 100 passes of 20 ms (about 2 s), idling the main looper so the sync callback can
        // run.
        for (int i = 0; i < 100 && code == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A sync that never answers leaves Integer.MIN_VALUE, so assertions on the code fail with
        // a visible value instead of passing a null on.
        code = code == null ? Integer.MIN_VALUE : code;
    }

    /**
     * Puts the lock in range, lets the scan find it and unlock it as LekaiUnlockService does,
     * connects its GATT and returns it once the SDK's command is written.
     */
    BluetoothGatt unlockScannedLock() throws InterruptedException {
        BluetoothAdapter adapter = manager.getAdapter();
        BluetoothDevice lock = adapter.getRemoteDevice(LOCK_MAC);
        shadowOf(lock).setName("ISE12301");
        // The lock's GATT layout: service fff0 with notify characteristic fff1, which reply()
        // uses, and write characteristic fff2. 2902 is the standard client characteristic
        // configuration descriptor that notifications are enabled through.
        BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("fff1"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("fff2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Each GATT connection made to the lock gets the service, so service discovery on a new
        // connection finds it.
        shadowOf(lock).setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(service));
        byte[] record = {2, 1, 6, 3, 3, (byte) 0xf0, (byte) 0xff, 9, 9, 'I', 'S', 'E', '1', '2', '3', '0', '1'};
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(lock, ScanRecord.parseFromBytes(record), -50, 0));
        // The number of connections before the scan, so the wait below can spot the new one.
        int connections = shadowOf(lock).getBluetoothGatts().size();
        code = null;
        // Unlocks from inside the found-device listener, the same way the SDK's caller does.
        eden.setOnFoundDeviceListener(device -> {
            found = device;
            eden.unlock(device, "acc-1", "user-7", 5000L, (c, m) -> {
                code = c;
                msg = m;
            });
        });
        eden.startScanDevice();
        // Waits up to 100 times at 20 ms until a new connection exists and the main looper has
        // work queued, then runs that work.
        for (int i = 0; i < 100 && (shadowOf(lock).getBluetoothGatts().size() == connections
                || shadowOf(Looper.getMainLooper()).isIdle()); i++)
            Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow does not connect on its own; reporting the connection lets the SDK discover
        // the service, enable notifications and write its command.
        shadowOf(lock).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        List<BluetoothGatt> gatts = shadowOf(lock).getBluetoothGatts();
        // The newest connection is the one this unlock opened, since earlier tests may have left
        // others on the same device.
        return gatts.get(gatts.size() - 1);
    }

    /** The lock's reply to a command: its code, the length, the status and no data. */
    static void reply(BluetoothGatt gatt, byte cmd, int status) {
        BluetoothGattCharacteristic notify = gatt.getService(uuid("fff0")).getCharacteristic(uuid("fff1"));
        // A frame of command, length 1 and the status byte, with no data; for example, status 100
        // gives {cmd, 1, 100}.
        notify.setValue(new byte[]{cmd, 1, (byte) status});
        // Calls the callback the SDK registered on the connection, as though the lock had notified
        // the characteristic, then idles the looper so the result reaches code and msg.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, notify.getValue());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static UUID uuid(String shortId) {
        // Expands a 16-bit id with the Bluetooth base UUID; for example, "fff0" becomes
        // 0000fff0-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }
}
