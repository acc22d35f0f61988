/*
 * Checks that a client id delivered twice by the push broadcast is stored in the user settings and
 * sent to the backend only once. The app is first started through the splash with consent. The
 * receiver then gets the same intent twice, with the main screen settled after each delivery, and
 * the writes to /commit/token that carry the id are counted.
 */
package com.dormevio.zhiyue.android.service;

import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push SDK handing its client id to the app, against src/test/resources/push.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBroadcastReceiverTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/push"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void clientIdIsCommittedOnceWithinSixHours() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // A fresh receiver handles each delivery, so the single send the test expects cannot
        // depend on state kept inside one receiver instance.
        Intent intent = new Intent().putExtra("action", 10002).putExtra("clientid", "cid-42");
        new MessageBroadcastReceiver().onReceive(app, intent);
        settle(main);
        new MessageBroadcastReceiver().onReceive(app, intent);
        settle(main);
        int sent = 0;
        for (BackendServer.Write write : server.getWrites("/commit/token"))
            if ("cid-42".equals(write.params.get("token")))
                sent++;
        assertEquals(1, sent);
        // After both deliveries, the user settings still hold the id.
        assertEquals("cid-42", app.getUserSettings().getClientId());
    }
}
