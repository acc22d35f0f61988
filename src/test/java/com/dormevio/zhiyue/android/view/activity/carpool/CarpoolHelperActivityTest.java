/*
 * Tests the carpool form from end to end: filling it in, the write it sends, the match list opened
 * afterwards, the refusal of an incomplete form, and the carpool entry on the post screen reached
 * from the main screen. One backend runs per class and is kept in server so tests can read the
 * requests it recorded. Writes accumulate across the class, so a test that counts them first notes
 * how many already exist. helper returns a signed-in form opened the way a carpool clip opens it.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoAutoSaveActivity;

import backend.BackendServer;

import java.io.File;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a carpool entry and the matches shown after it, against src/test/resources/carpool.
 */
@RunWith(RobolectricTestRunner.class)
public class CarpoolHelperActivityTest {
    /**
     * Shared by all tests of the class; its recorded writes are never cleared between tests.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/carpool"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** The carpool form as a carpool clip opens it, for a signed-in user. */
    static Activity helper() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only asks the plain activity to launch the form; Robolectric records the Intent
        // instead of creating the screen, so the next line builds the form from it and keeps the
        // extras start put there, such as the clip id.
        CarpoolHelperActivity.start(home, "c5");
        Activity helper = Robolectric.buildActivity(CarpoolHelperActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        settle(helper);
        return helper;
    }

    @Test
    public void publishedRouteIsSentAndMatchesShown() throws Exception {
        Activity helper = helper();
        ((EditText) helper.findViewById(R.id.et_ach_starting)).setText("North gate");
        ((EditText) helper.findViewById(R.id.et_ach_destination)).setText("Airport");
        ((EditText) helper.findViewById(R.id.et_ach_time)).setText("Fri 07:30");
        ((EditText) helper.findViewById(R.id.et_ach_comment)).setText("Two seats");
        helper.findViewById(R.id.tv_ach_publish).performClick();
        settle(helper);
        // get(0) takes the first save of the class; the other form test asserts that it adds none,
        // so test order does not change which write this is.
        Map<String, String> save = server.getWrites("/pc/save/info").get(0).params;
        assertEquals("c5", save.get("clipId"));
        assertEquals("North gate", save.get("starting"));
        assertEquals("Airport", save.get("destination"));
        assertEquals("13800000000", save.get("phone"));
        assertEquals("Fri 07:30", save.get("time"));
        assertEquals("Two seats", save.get("comment"));
        // The user entered none of the type, status or phone values: the form adds type and status
        // itself, and the phone comes from the signed-in account.
        assertEquals("2", save.get("type"));
        assertEquals("1", save.get("status"));
        // A successful publish starts the match list, which the test then builds from that same
        // Intent so it searches the route just sent.
        Intent next = shadowOf(helper).getNextStartedActivity();
        assertEquals(CarpoolRecommendActivity.class.getName(), next.getComponent().getClassName());
        Activity matches = Robolectric.buildActivity(CarpoolRecommendActivity.class, next).setup().get();
        settle(matches);
        String shown = describe(matches);
        assertTrue(shown, shown.contains("从North gate到Airport") && shown.contains("Seat to the airport at 8"));
    }

    @Test
    public void routeWithoutStartIsNotSent() throws Exception {
        // Counts earlier saves instead of expecting zero, because the class shares one server and
        // the other publishing test may already have run.
        int sent = server.getWrites("/pc/save/info").size();
        Activity helper = helper();
        ((EditText) helper.findViewById(R.id.et_ach_destination)).setText("Airport");
        helper.findViewById(R.id.tv_ach_publish).performClick();
        settle(helper);
        // The missing start is reported in a toast and the request count does not change, so the
        // check runs before anything is sent.
        assertEquals("起点不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.getWrites("/pc/save/info").size());
    }

    /** The post button of a carpool column on the main screen opens the post screen with its carpool entry. */
    @Test
    public void carpoolColumnPostShowsCarpoolEntry() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        // Consents on the splash screen and follows it to the main screen; the login above
        // happened first, so the main screen starts signed in.
        Activity main = follow(startSplash(R.id.bt_consent));
        settle(main);
        // The header's right button acts as the carpool column's post button; the post screen it
        // starts is built next from the recorded Intent.
        main.findViewById(R.id.ll_header_right_0).performClick();
        Activity post = Robolectric.buildActivity(TougaoAutoSaveActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // The carpool entry must be visible on a post screen opened from a carpool column. Tapping
        // it opens the carpool form, and its close icon hides it with GONE, which also frees its
        // space.
        View entry = post.findViewById(R.id.cp_acp_fixed);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        assertEquals(CarpoolHelperActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        entry.findViewById(R.id.iv_vct_close).performClick();
        assertEquals(View.GONE, entry.getVisibility());
    }
}
