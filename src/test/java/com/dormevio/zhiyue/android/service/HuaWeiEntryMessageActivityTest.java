package com.dormevio.zhiyue.android.service;

import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A vendor push channel's entry screen handing its payload on, against src/test/resources/push.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaWeiEntryMessageActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/push"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void payloadShowsNotification() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        String payload = "{\"type\":0,\"ct\":\"0\",\"aid\":502,\"msg\":\"Water off on Monday\",\"pid\":" + app.getAppId() + "}";
        HuaWeiEntryMessageActivity entry = Robolectric.buildActivity(HuaWeiEntryMessageActivity.class,
                new Intent(app, HuaWeiEntryMessageActivity.class).putExtra("payload", payload)).setup().get();
        assertTrue(entry.isFinishing());
        settle(main);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Water off on Monday", shadowOf(shown.get(0)).getContentText());
    }
}
