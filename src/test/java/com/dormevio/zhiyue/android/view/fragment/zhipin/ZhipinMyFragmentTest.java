/*
 * Signs in, opens the job board, switches to its "我的" tab and lets it load from the jobboard data
 * folder. The tab must show the seeker's name, a summary line and the applied-jobs count label.
 * The backend starts once for the class.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "my" tab of the job board: the seeker's resume and its counts, against
 * src/test/resources/jobboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhipinMyFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/jobboard"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void myTabShowsResumeAndCounts() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity main = Robolectric.buildActivity(ZhipinMainActivity.class).setup().get();
        settle(main);
        // click reports whether a view showing the tab text was found and clicked, so a missing
        // tab fails here.
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        settle(main);
        String shown = describe(main);
        // The summary line joins three values with " | ", here "女", "30" and "随时到岗".
        assertTrue(shown, shown.contains("Ann Lee") && shown.contains("女 | 30 | 随时到岗") && shown.contains("已投岗位"));
    }
}
