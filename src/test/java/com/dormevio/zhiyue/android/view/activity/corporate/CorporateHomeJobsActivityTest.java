/*
 * Checks that the job list of a company, opened with only a user id extra and without signing in,
 * shows the job served for that user.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppLauncher;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * All jobs of a company, against src/test/resources/corporate.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateHomeJobsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/corporate"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void companyJobsAreListed() throws Exception {
        // The user id is the screen's only input, and no login happens first, so the list loads
        // for a signed-out user.
        Activity jobs = Robolectric.buildActivity(CorporateHomeJobsActivity.class,
                new Intent().putExtra("userId", "u1")).setup().get();
        // settle waits for the load to finish before describe reads the screen's text.
        settle(jobs);
        assertTrue(describe(jobs), describe(jobs).contains("Night baker wanted"));
    }
}
