/*
 * Starts the screen listing the jobs a seeker applied to, using the launch arguments 1 and 0. It
 * builds the screen from the intent that was started and lets it load from the jobboard data
 * folder. The screen must show its header, a category and an applied job. The backend starts once
 * for the class.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs a seeker applied to, by category, against src/test/resources/jobboard.
 */
@RunWith(RobolectricTestRunner.class)
public class SendedResumeJobActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/jobboard"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void appliedJobsAreListedByCategory() throws Exception {
        // Signed in inside the test, since it is the class's only test.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SendedResumeJobActivity.launch(home, 1, 0);
        // The plain started intent is used, so launch is expected to start the screen without
        // asking for a result.
        Activity sent = Robolectric.buildActivity(SendedResumeJobActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        settle(sent);
        String shown = describe(sent);
        // Three things must appear: the screen's header "已投递的职位", the category "Bakery" and the
        // applied job "Morning cashier".
        assertTrue(shown, shown.contains("已投递的职位") && shown.contains("Bakery") && shown.contains("Morning cashier"));
    }
}
