/*
 * Checks that the home-key broadcast switches the application into push mode. The receiver is
 * registered on the running application and the flag is confirmed off. A close-system-dialogs
 * broadcast with reason homekey is then sent, after which the flag must be on. The class runs
 * against AppLauncher's backend on stubs/start-data.
 */
package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pressing the home key leaves the app to its push work.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeKeyEventBroadCastReceiverTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void homeKeySwitchesToPushMode() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        HomeKeyEventBroadCastReceiver.register(app);
        assertFalse(app.isPushEnabledFlag());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Robolectric delivers broadcasts on the main looper, so it must be idled before the flag
        // can change.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isPushEnabledFlag());
    }
}
