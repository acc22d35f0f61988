/*
 * Runs three job-board flows against the zhipin data folder. The main screen must list a job title
 * from the backend, and the post form must send the job it was filled with. The resume screen must
 * save the resume, then ask for recommend consent and send a flag. The server is kept in a static
 * field so tests can read the writes it recorded. Its writes pile up across the class, and each
 * test reads the first write on a path that only that test writes to.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.CreationResumeActivity;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job hunting and hiring against src/test/resources/zhipin: the job list, posting a job, saving a
 * resume.
 */
@RunWith(RobolectricTestRunner.class)
public class PostaJobActivityTest {
    /**
     * Shared by all tests. The server starts once per class, so its list of writes is never
     * cleared between tests.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/zhipin"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void login() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    /**
     * Runs the start call, then returns the intent it fired for a result. If the call started
     * nothing for a result, it throws on the null.
     */
    static Intent opened(Runnable start, Activity home) {
        start.run();
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    @Test
    public void mainScreenListsJobsFromBackend() throws Exception {
        Activity main = Robolectric.buildActivity(ZhipinMainActivity.class).setup().get();
        settle(main);
        // The check looks for the job title anywhere in the described view tree, and the same text
        // serves as the failure message.
        assertTrue(describe(main), describe(main).contains("Night baker wanted"));
    }

    @Test
    public void postingJobSendsItToBackend() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PostaJobActivity post = Robolectric.buildActivity(PostaJobActivity.class,
                opened(() -> PostaJobActivity.start(home, 1, 2), home)).setup().get();
        settle(post);
        // ids and values are parallel arrays: ids[i] gets values[i], and the loop runs over
        // ids.length. Setting the texts directly fills the form without going through its pickers.
        int[] ids = {R.id.pj_tv_job_name, R.id.pj_tv_job_type, R.id.pj_tv_salary, R.id.pj_tv_age_range,
                R.id.pj_tv_corporate_name, R.id.pj_tv_corporate_welfare, R.id.pj_tv_job_desc,
                R.id.pj_tv_corporate_telephone, R.id.pj_tv_real_name, R.id.pj_tv_real_post};
        String[] values = {"Night baker", "Bakery", "4000-5000", "18-40", "Corner Bakery", "Meals/Housing",
                "Bakes bread at night", "13800000000", "Ann", "Owner"};
        for (int i = 0; i < ids.length; i++)
            ((TextView) post.findViewById(ids[i])).setText(values[i]);
        post.findViewById(R.id.pj_tv_post).performClick();
        settle(post);
        // The job goes out as one "job" parameter holding JSON. The check shows that the field
        // text becomes "title" and that "Meals/Housing" is sent as "Meals;Housing".
        String job = server.getWrites("/zhipin/job/post").get(0).params.get("job");
        assertTrue(job, job.contains("\"title\":\"Night baker\"") && job.contains("\"benefits\":\"Meals;Housing\""));
    }

    @Test
    public void seekerResumeIsSavedToBackend() throws Exception {
        // A resume already filled in, as if loaded earlier, which startWithResume hands to the
        // screen. Only the name is then changed on screen.
        ResumeBvo old = new ResumeBvo();
        old.setName("Ann");
        old.setBirth("1990-01");
        old.setStatusText("随时到岗");
        old.setCategoryIds("3;");
        old.setExperience("Five years in a bakery");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CreationResumeActivity resume = Robolectric.buildActivity(CreationResumeActivity.class,
                opened(() -> CreationResumeActivity.startWithResume(home, 1, old), home)).setup().get();
        ((TextView) resume.findViewById(R.id.cr_tv_name)).setText("Ann Lee");
        resume.findViewById(R.id.cr_tv_post).performClick();
        // The consent dialog is taken right after the click, while it is the latest one. The save
        // is then asserted before the dialog is answered, so saving does not wait for consent.
        Dialog consent = ShadowDialog.getLatestDialog();
        settle(resume);
        String saved = server.getWrites("/zhipin/resume/save").get(0).params.get("resume");
        // The status text "随时到岗" set on the old resume is saved as "status":0.
        assertTrue(saved, saved.contains("\"name\":\"Ann Lee\"") && saved.contains("\"status\":0"));
        // The screen stays open until the recommend-consent dialog is answered.
        consent.findViewById(R.id.delete).performClick();
        settle(resume);
        assertEquals("2", server.getWrites("/zhipin/resume/flag").get(0).params.get("flag"));
        assertTrue(resume.isFinishing());
    }
}
