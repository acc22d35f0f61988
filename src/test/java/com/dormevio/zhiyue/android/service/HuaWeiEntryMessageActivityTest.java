/*
 * Follows a Huawei pass-through push from its broadcast to the notification it shows. The app is
 * launched past the splash, and a RECEIVE broadcast carries the push JSON as UTF-8 bytes. The
 * Intent the receiver starts is resolved and created as the entry activity. The notification the
 * entry posts must show the message and open SplashActivity with the push's aid. The backend runs
 * on src/test/resources/push for the whole class.
 */
package com.dormevio.zhiyue.android.service;

import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A Huawei pass-through push reaching the app's rong:// push entry, against
 * src/test/resources/push.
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
    public void passThroughPushShowsNotificationThatOpensItsTarget() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // pid carries the app's own id; aid 502 is what the notification's Intent must carry back.
        String message = "{\"type\":0,\"ct\":\"0\",\"aid\":502,\"msg\":\"Water off on Monday\",\"pid\":" + app.getAppId() + "}";
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("msg_data", message.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's hand-off is read from the application's queue of started activities.
        Intent handed = shadowOf(app).getNextStartedActivity();
        ResolveInfo entry = app.getPackageManager().resolveActivity(handed, 0);
        assertEquals(HuaWeiEntryMessageActivity.class.getName(), entry.activityInfo.name);
        // The Intent is pinned to the resolved class before the entry is created with it, so the
        // entry gets the receiver's Intent in explicit form.
        Robolectric.buildActivity(HuaWeiEntryMessageActivity.class, handed.setClassName(app, entry.activityInfo.name)).setup();
        // settle gives the entry's loads time to come back before the notifications are counted.
        settle(main);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Water off on Monday", shadowOf(shown.get(0)).getContentText());
        // getSavedIntent gives the Intent held in the PendingIntent, which is what tapping the
        // notification would start.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(502, PushIntents.getPushVO(open).getAid());
    }
}
