/*
 * Tests ProfileFollowActivity: a signed-in user opens the follow list, a followed user is listed,
 * and tapping that row opens the followed user's profile. The backend on src/test/resources/follow
 * is started once before the class and stopped after its last test. The test signs in first, then
 * builds the activity, then settles it before reading the screen or tapping a row.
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

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user's follow list (MyFollowFragment) against the backend stand-in on
 * src/test/resources/follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/follow"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** Taps the list row that holds the given view. */
    static boolean tapRow(View view) {
        // Climbs from the given view to its first ancestor that has a click listener, which is the
        // row. The view must sit inside such an ancestor, because above the view tree getParent no
        // longer yields a View and the cast or the next call fails.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        return view.performClick();
    }

    @Test
    public void followedUsersAreListedAndOpenTheirProfile() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Intent open = new Intent(ZhiyueApplication.getInstance(), ProfileFollowActivity.class)
                .putExtra("userId", "u1").putExtra("type", "0");
        Activity follows = Robolectric.buildActivity(ProfileFollowActivity.class, open).setup().get();
        settle(follows);
        // The describe text is also the assertion message, so a failure prints the whole screen.
        assertTrue(describe(follows), describe(follows).contains("tv_name: Chen Mo"));
        assertTrue(tapRow(follows.findViewById(R.id.tv_name)));
        // The profile that is opened must carry the followed user's id u2, not the list owner's id
        // u1.
        Intent profile = shadowOf(follows).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u2", profile.getStringExtra("userId"));
    }
}
