/*
 * Opens the hot-job screen the way a caller would, for category id "3" named "Bakery". It builds
 * the screen from the intent that was started and lets it load from the jobboard data folder. The
 * category name and a job title from that folder must both be shown. No test here signs in.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot jobs of a category, against src/test/resources/jobboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhipinHotJobActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/jobboard"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void hotJobsOfCategoryAreListed() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ZhipinHotJobActivity.start(home, "3", "Bakery");
        // getNextStartedActivity is used rather than the for-result version, because this start is
        // a plain one.
        Activity hot = Robolectric.buildActivity(ZhipinHotJobActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        settle(hot);
        String shown = describe(hot);
        // Both the category name passed in and a job title from the backend have to appear.
        assertTrue(shown, shown.contains("Bakery") && shown.contains("Night baker wanted"));
    }
}
