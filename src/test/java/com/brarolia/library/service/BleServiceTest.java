package com.brarolia.library.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brarolia.library.EdenApi;
import com.dormevio.zhiyue.android.AppLauncher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The door lock SDK starting its Bluetooth service and scanning for locks, as far as the
 * Robolectric Bluetooth stand-in goes.
 */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void sdkBindsServiceAndScansForLocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(manager.getAdapter()).setEnabled(true);
        BleService ble = Robolectric.buildService(BleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), ble.onBind(null));
        EdenApi eden = EdenApi.getInstance(app, "lock-key", false);
        final boolean[] ready = new boolean[1];
        eden.init(() -> ready[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready[0]);
        assertFalse(eden.isBleScanning());
        eden.startScanDevice();
        assertTrue(eden.isBleScanning());
        for (int i = 0; i < 40 && shadowOf(manager.getAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty(); i++)
            Thread.sleep(50);
        assertFalse(shadowOf(manager.getAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }
}
