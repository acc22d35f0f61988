/*
 * Tests the first visit to the job board against src/test/resources/jobpost. After sign-in,
 * ZhipinMainActivity, once settled, starts JobChooseActivity for a result. Choosing to seek a job
 * writes status "1" to /zhipin/job/occupation, finishes the chooser and sets the user's occupation
 * to 1.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
import org.robolectric.shadows.ShadowActivity;

/**
 * The first visit of the job board: a user who has not said whether he seeks or hires is asked,
 * against src/test/resources/jobpost.
 */
@RunWith(RobolectricTestRunner.class)
public class JobChooseActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/jobpost"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void newUserChoosesToSeekAJob() throws Exception {
        // The board asks the question only for a signed-in user, so sign-in comes before building
        // the board.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity main = Robolectric.buildActivity(ZhipinMainActivity.class).setup().get();
        settle(main);
        // The question is started for a result, so it is read with
        // getNextStartedActivityForResult, not getNextStartedActivity.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(JobChooseActivity.class.getName(), ask.intent.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(JobChooseActivity.class, ask.intent).setup().get();
        // This is the option for seeking a job, not for hiring.
        choose.findViewById(R.id.ljc_ll_want_job).performClick();
        settle(choose);
        assertEquals("1", server.getWrites("/zhipin/job/occupation").get(0).params.get("status"));
        assertTrue(choose.isFinishing());
        // The same choice, status "1", is now stored on the user as occupation 1.
        assertEquals(1, ZhiyueApplication.getInstance().getModel().getUser().getOccupation());
    }
}
