/*
 * Checks two pickers that the job-post form opens: job type and job description. Each test builds
 * the form from the intent that PostaJobActivity.start fires, taps a field and builds the picker
 * from the intent the form started for a result. It then lets the test act on the picker and feeds
 * the picker's result code and intent back to the form. The form field must then show what was
 * picked. The backend for the jobpost folder starts once for the class, and every test signs in
 * before it runs.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pickers the job form opens (job type, job description), against src/test/resources/jobpost.
 */
@RunWith(RobolectricTestRunner.class)
public class JobListSelectActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class, so all tests share one server and whatever it records.
        AppLauncher.startBackend(new File("src/test/resources/jobpost"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void login() throws Exception {
        // Runs before every test, so each one starts signed in with the same phone account.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    /** The job form as the job board opens it. */
    static Activity form() throws Exception {
        // A bare Activity stands in for the caller, so its shadow records the intent that the
        // form's start method fires.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PostaJobActivity.start(home, 1, 2);
        // The form is built from the exact intent started for a result, so any extras that start
        // put on it reach the form.
        Activity post = Robolectric.buildActivity(PostaJobActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        settle(post);
        return post;
    }

    /** Opens the picker the form starts for the tapped field and hands its result back. */
    static Activity pick(Activity post, int field, Class<? extends Activity> type, java.util.function.Consumer<Activity> use)
            throws Exception {
        // The click must start an activity for a result. If it starts none,
        // getNextStartedActivityForResult gives null and next.intent throws.
        post.findViewById(field).performClick();
        ShadowActivity.IntentForResult next = shadowOf(post).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(type, next.intent).setup().get();
        settle(picker);
        use.accept(picker);
        // The picker has to finish itself. If it only set a result, this fails before anything is
        // handed back.
        assertTrue(picker.isFinishing());
        // Hands the picker's code and data to the form's onActivityResult, as the platform does
        // once the picker closes.
        shadowOf(post).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void pickedJobTypeIsShownOnForm() throws Exception {
        Activity post = form();
        pick(post, R.id.pj_tv_job_type, JobListSelectActivity.class, picker -> {
            // describe(picker) is the failure message, so a missing "Baker" row prints the
            // picker's view tree.
            assertTrue(describe(picker), tap(picker.getWindow().getDecorView(), "Baker"));
        });
        assertEquals("Baker", ((TextView) post.findViewById(R.id.pj_tv_job_type)).getText().toString());
    }

    @Test
    public void editedDescriptionIsShownOnForm() throws Exception {
        Activity post = form();
        pick(post, R.id.pj_tv_job_desc, EditJobDescribeActivity.class, editor -> {
            assertEquals("职位描述", ((TextView) editor.findViewById(R.id.header_title)).getText().toString());
            ((EditText) editor.findViewById(R.id.ejd_tv_des)).setText("Bakes bread at night");
            // The save click is what has to finish the editor. Without it, the isFinishing check
            // in pick fails.
            editor.findViewById(R.id.ejd_tv_save).performClick();
        });
        assertEquals("Bakes bread at night", ((TextView) post.findViewById(R.id.pj_tv_job_desc)).getText().toString());
    }

    /** Taps the row (the clickable parent) of the text shown. */
    static boolean tap(View view, String text) {
        // The search is depth-first over the view tree. contentEquals compares the whole text, so
        // "Baker" does not match a "Bakery" row. It clicks the parent because the row holds the
        // listener. If that parent has no listener, performClick gives false and the search goes
        // on with the siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return ((View) view.getParent()).performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (tap(((ViewGroup) view).getChildAt(i), text))
                    return true;
        // Reached for a leaf that does not match, or for a group with no tappable match below it.
        return false;
    }
}
