/*
 * Sends push messages through the JPush MESSAGE_RECEIVED broadcast and checks what the app does
 * with each. Depending on the push, that is a notification whose tap leads to FixNavActivity and
 * the article, a dialog, a toast or a message list. Every test first follows the splash past the
 * policy dialog. The helpers build the push JSON, open a notification's saved Intent, drain the
 * application's queue of started screens and read the last click report. The backend and its
 * record of writes are shared across the class through the static server.
 */
package com.dormevio.zhiyue.android.service;

import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A push message arriving through a push SDK's broadcast, against src/test/resources/push.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushBroadcastReceiverTest {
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
    public void messageShowsNotificationThatOpensItsScreen() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // pid carries the app's own id; aid 501 must come back in the opened screen's Intent.
        String message = "{\"type\":0,\"ct\":\"0\",\"aid\":501,\"msg\":\"Road closed at the bridge\",\"pid\":" + app.getAppId() + "}";
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", message));
        settle(main);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Road closed at the bridge", shadowOf(shown.get(0)).getContentText());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // The notification's saved Intent is given to a new SplashActivity, as a tap would do, and
        // follow walks it to the next screen.
        Activity opened = follow(Robolectric.buildActivity(SplashActivity.class, open).setup().get());
        assertTrue(opened instanceof FixNavActivity);
        assertEquals(501, PushIntents.getPushVO(opened.getIntent()).getAid());
        settle(opened);
        // Once settled, the opened screen must go on to start the push's article.
        Intent article = shadowOf(opened).getNextStartedActivity();
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());
    }

    @Test
    public void banLiftedPushShowsLoginDialog() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        push(main, 5, "\"msg\":\"Your ban is lifted\"");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your ban is lifted", shadowOf(dialog).getTitle());
        // Draining the queue here leaves only the screens the positive button starts for the check
        // below.
        started();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(main);
        assertEquals(VipLoginActivity.class.getName(), started().get(0).getComponent().getClassName());
        assertEquals("ban_ok", lastReport());
    }

    @Test
    public void featuredPostShowsNoticeToSignedInUser() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        Activity login = Robolectric.buildActivity(VipLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.vip_login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.vip_login_password)).setText("secret");
        login.findViewById(R.id.vip_login_submit).performClick();
        settle(login);
        // The login screen finishing shows the backend accepted the sign-in before the push
        // arrives.
        assertTrue(login.isFinishing());
        push(main, 3, "\"aid\":501,\"qmid\":1,\"msg\":\"Featured: the bridge\"");
        assertEquals("Featured: the bridge", ShadowToast.getTextOfLatestToast());
        assertEquals("notification_inapp", lastReport());
    }

    @Test
    public void tappedPushesOnColdStartOpenTheirScreensOnce() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        // The article must be started exactly once, counted over everything that tap's follow and
        // settle started.
        tap(main, 3, 501);
        int articles = 0;
        for (Intent i : started())
            articles += i.getComponent().getClassName().equals(ArticleForumActivity.class.getName()) ? 1 : 0;
        assertEquals(1, articles);
        // Types 13, 14 and 15 use aids 613, 614 and 615. Each must leave nav type 0 and start
        // exactly one MsgListActivity, with the aid as MSG_ID and the type as REPORT_TYPE. Type 15
        // carries no REPORT_TYPE. For example, type 13 gives MSG_ID "613" and REPORT_TYPE "13".
        for (int type = 13; type <= 15; type++) {
            FixNavActivity opened = tap(main, type, 600 + type);
            assertEquals(0, opened.getNavController().getCurrentType());
            List<Intent> started = started();
            assertEquals(1, started.size());
            Intent list = started.get(0);
            assertEquals(MsgListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(String.valueOf(600 + type), list.getStringExtra("MSG_ID"));
            assertEquals(type == 15 ? null : String.valueOf(type), list.getStringExtra("REPORT_TYPE"));
        }
    }

    /** Sends a push of the given type and fields through the JPush receiver. */
    static void push(Activity main, int type, String fields) throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // type is sent both as a number and as the ct string. For example, push(main, 5,
        // "\"msg\":\"x\"") sends {"type":5,"ct":"5","pid":<app id>,"msg":"x"}.
        String message = "{\"type\":" + type + ",\"ct\":\"" + type + "\",\"pid\":" + app.getAppId() + "," + fields + "}";
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", message));
        // settle gives the receiver's work and any report time to reach the backend before the
        // caller looks.
        settle(main);
    }

    /** Sends a push whose notification is then tapped with the app started anew; the screen it opens. */
    static FixNavActivity tap(Activity main, int type, int aid) throws Exception {
        push(main, type, "\"aid\":" + aid + ",\"qmid\":1,\"msg\":\"push " + aid + "\"");
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The notification is picked by its text "push <aid>", since earlier pushes in the same
        // test leave theirs behind.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications())
            if (("push " + aid).equals(shadowOf(n).getContentText())) {
                // Drained first so the caller's started() sees only the screens this tap starts.
                started();
                Activity opened = follow(Robolectric.buildActivity(SplashActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get());
                settle(opened);
                // The cast throws ClassCastException if the tap leads anywhere other than
                // FixNavActivity.
                return (FixNavActivity) opened;
            }
        throw new AssertionError("no notification for push " + aid);
    }

    /** The screens started since the last call. */
    static List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // getNextStartedActivity removes each Intent it returns, so the loop empties the queue.
        for (Intent i; (i = shadowOf(ZhiyueApplication.getInstance()).getNextStartedActivity()) != null; )
            all.add(i);
        return all;
    }

    /** The state the last push was reported with. */
    static String lastReport() {
        List<BackendServer.Write> all = server.getWrites("/commit/user/click");
        // With no click report recorded, all.size() - 1 is -1 and get throws, failing the test.
        return all.get(all.size() - 1).params.get("action");
    }
}
