/*
 * Opens the user's activity page against a backend served from src/test/resources/dynamic and
 * checks the default tab's list. It then switches to the tab labelled 我卖的 and checks that list
 * too.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertTrue;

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
 * The user's own grabs and second-hand posts (MyGrabFragment, MySecondHandFragment) against the
 * backend stand-in on src/test/resources/dynamic.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/dynamic"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void listsOwnGrabsAndSecondHandPosts() throws Exception {
        // Signing in comes first, because both lists are the signed-in user's own.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity dynamic = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        // settle lets the first tab's request finish before the text is checked.
        settle(dynamic);
        assertTrue(describe(dynamic), describe(dynamic).contains("Red packet tower"));
        // The tab is found by its label, and settle lets the second list load before it is
        // described.
        click(dynamic.getWindow().getDecorView(), "我卖的");
        settle(dynamic);
        assertTrue(describe(dynamic), describe(dynamic).contains("Old bike"));
    }
}
