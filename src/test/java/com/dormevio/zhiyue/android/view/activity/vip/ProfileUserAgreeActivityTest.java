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
 * The users who agreed with a user (ProfileUserAgreeFragment) against the backend stand-in on
 * src/test/resources/agree.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileUserAgreeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/agree"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** Taps the list row that holds the given view. */
    static boolean tapRow(View view) {
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        return view.performClick();
    }

    @Test
    public void agreeingUsersAreListedAndOpenTheirProfile() throws Exception {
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
}
