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
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push message arriving through a push SDK's broadcast, against src/test/resources/push.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushBroadcastReceiverTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/push"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void messageShowsNotificationThatOpensItsScreen() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        String message = "{\"type\":0,\"ct\":\"0\",\"aid\":501,\"msg\":\"Road closed at the bridge\",\"pid\":" + app.getAppId() + "}";
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", message));
        settle(main);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Road closed at the bridge", shadowOf(shown.get(0)).getContentText());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        Activity opened = follow(Robolectric.buildActivity(SplashActivity.class, open).setup().get());
        assertTrue(opened instanceof FixNavActivity);
        assertEquals(501, PushIntents.getPushVO(opened.getIntent()).getAid());
        settle(opened);
        Intent article = shadowOf(opened).getNextStartedActivity();
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());
    }
}
