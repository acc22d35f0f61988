/*
 * Checks the about page as it is reached from the settings. The page must show the version and
 * reveal the full version view only on the ninth tap of the version text. The settings screen is
 * built, its about entry is clicked by its text, and the intent it starts is used to build
 * AboutActivity.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about page opened from the settings, against the backend stand-in with no data.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/about"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void showsVersionAndRevealsFullVersionAfterNineTaps() throws Exception {
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.getWindow().getDecorView(), "关于");
        // Building the page from the intent the settings screen started gives it the same extras a
        // real start would.
        Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        settle(about);
        // describe returns the text of the view tree, and it is also the failure message, so a
        // failed check shows what was on screen.
        assertTrue(describe(about), describe(about).contains("version: v 1.0"));
        View full = about.findViewById(R.id.full_version);
        // After eight taps the full version is still hidden, and the ninth tap shows it, so the
        // threshold is exactly nine taps.
        for (int i = 0; i < 8; i++)
            about.findViewById(R.id.version).performClick();
        assertEquals(View.GONE, full.getVisibility());
        about.findViewById(R.id.version).performClick();
        assertEquals(View.VISIBLE, full.getVisibility());
    }
}
