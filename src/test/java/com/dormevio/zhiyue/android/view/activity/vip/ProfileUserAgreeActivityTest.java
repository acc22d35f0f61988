/*
 * Tests two paths against the backend on src/test/resources/agree. In the first, the list of users
 * who agreed with u1 shows an entry whose row opens that user's profile. In the second, tapping
 * agree on u2's profile sends one write, and a second tap on the same view opens the agree list
 * for u2. The server is kept in a static field so tests can read the writes it recorded. Those
 * writes build up over the whole class run, because the server is started once per class.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Agreeing with a user on their profile and the users who agreed with them
 * (ProfileUserAgreeFragment) against the backend stand-in on src/test/resources/agree.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileUserAgreeActivityTest {
    /**
     * Assigned in startBackend and read through getWrites. It holds every write made by any test
     * in this class.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/agree"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** Taps the list row that holds the given view. */
    static boolean tapRow(View view) {
        // Climbs from the view to the first ancestor with a click listener. The view must have
        // one, otherwise the climb leaves the view tree.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        return view.performClick();
    }

    @Test
    public void agreeingUsersAreListedAndOpenTheirProfile() throws Exception {
        // There is no @Before method, so each test signs in on its own before it builds an
        // activity.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Intent open = new Intent(ZhiyueApplication.getInstance(), ProfileUserAgreeActivity.class)
                .putExtra("userId", "u1");
        Activity agrees = Robolectric.buildActivity(ProfileUserAgreeActivity.class, open).setup().get();
        settle(agrees);
        assertTrue(describe(agrees), describe(agrees).contains("tv_name: Chen Mo"));
        assertTrue(tapRow(agrees.findViewById(R.id.tv_name)));
        Intent profile = shadowOf(agrees).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u2", profile.getStringExtra("userId"));
    }

    @Test
    public void agreeOnProfileIsSentThenOpensTheAgreeList() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Intent open = new Intent(ZhiyueApplication.getInstance(), OtherUserInfoActivity.class).putExtra("userId", "u2");
        Activity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, open).setup().get();
        // The profile is settled before the tap so that the agree view acts on loaded data.
        settle(profile);
        profile.findViewById(R.id.tv_loph_agree).performClick();
        settle(profile);
        // The first write on /user/agree names the profile owner u2 under the key uid.
        assertEquals("u2", server.getWrites("/user/agree").get(0).params.get("uid"));
        // The order is fixed: the same view is tapped again only after the agree has been sent,
        // and this second tap is what starts ProfileUserAgreeActivity.
        profile.findViewById(R.id.tv_loph_agree).performClick();
        Intent agrees = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileUserAgreeActivity.class.getName(), agrees.getComponent().getClassName());
        assertEquals("u2", agrees.getStringExtra("userId"));
    }
}
