package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A link of the app's scheme opened from outside starts the app through its launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UriSchemeProcessActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void linkStartsTheLauncherScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open/article?id=7"))
                .setClass(ZhiyueApplication.getInstance(), UriSchemeProcessActivity.class);
        UriSchemeProcessActivity activity = Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
