/*
 * Exercises the job helper, resume editing and the category push screen through Robolectric,
 * against a backend started once for the class from the jobhelper resources. helper signs in,
 * starts the helper screen from a bare host activity with a JSON payload that carries the resume
 * and its categories, then builds the started screen and lets it settle. The editing test walks
 * the summary screen's two steps and checks the saved parameters the backend recorded. The push
 * test finds a category cell by its text with tapped, clicks it and confirms.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import backend.BackendServer;

import java.io.File;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The job helper a seeker's resume opens and the category push after a posted job, against src/test/resources/jobhelper.
 */
@RunWith(RobolectricTestRunner.class)
public class JobHelperActivityTest {
    /**
     * Read back by the editing test for the parameters of the saved resume.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/jobhelper"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** The job helper as a seeker's resume opens it, for a signed-in user. */
    static Activity helper() throws Exception {
        // Logs in first so that the helper screen and its requests run as a signed-in user.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        // A bare Activity is enough as the host that start launches from; its shadow records the
        // started intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The payload is a response with code 0. The first test expects its resume name and single
        // category to be shown beside the jobs fetched from the backend.
        JobHelperActivity.start(home, "{\"code\":0,\"data\":{\"resume\":{\"name\":\"Ann Lee\",\"status\":\"1\"},"
                + "\"category\":[{\"name\":\"Bakery\"}]}}");
        Activity helper = Robolectric.buildActivity(JobHelperActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        settle(helper);
        return helper;
    }

    @Test
    public void helperShowsResumeAndRecommendedJobs() throws Exception {
        Activity helper = helper();
        String shown = describe(helper);
        // The name and category come from the passed JSON, while the job title and unread label in
        // the next assertion must come from the backend, so both sources are checked.
        assertTrue(shown, shown.contains("Ann Lee") && shown.contains("—求职中") && shown.contains("Bakery"));
        assertTrue(shown, shown.contains("Night baker wanted") && shown.contains("职位推荐(2条未读)"));
    }

    @Test
    public void modifiedResumeIsSavedUnderItsNames() throws Exception {
        Activity helper = helper();
        helper.findViewById(R.id.ll_ajh_modify).performClick();
        // The modify row starts ModifyJobSummary for a result, and the summary is built from that
        // intent so it gets the resume the helper holds.
        Activity summary = Robolectric.buildActivity(ModifyJobSummary.class,
                shadowOf(helper).getNextStartedActivityForResult().intent).setup().get();
        settle(summary);
        // Moves to the second step, where the back and ok buttons are checked and used.
        summary.findViewById(R.id.btn_next).performClick();
        // the second step's way back reads as such
        assertEquals("Back", ((TextView) summary.findViewById(R.id.btn_back1)).getText().toString());
        summary.findViewById(R.id.btn_ok).performClick();
        // Saving sends the resume; settle lets the request reach the backend before its writes are
        // read.
        settle(summary);
        Map<String, String> saved = server.getWrites("/save/resume").get(0).params;
        assertEquals("Ann Lee", saved.get("name"));
        assertEquals("Five years in bakeries", saved.get("experience"));
        assertEquals("13800000001", saved.get("phone"));
        assertEquals("1", saved.get("status"));
        // The expected value keeps its trailing comma exactly as it was sent.
        assertEquals("3,", saved.get("categoryIds"));
    }

    @Test
    public void pickedCategoryIsPushedForPostedJob() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ExactPushActivity.start(home, "55");
        Activity push = Robolectric.buildActivity(ExactPushActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        settle(push);
        View cell = tapped(push.getWindow().getDecorView(), "Baker");
        // performClick returns true only when the view has a click listener. The assertion
        // therefore fails both when no cell shows the text and when its parent does not react, and
        // prints the screen if it fails.
        assertTrue(describe(push), cell != null && ((View) cell.getParent()).performClick());
        settle(push);
        // After the pick, the list is expected to hold exactly one item.
        assertEquals(1, ((RecyclerView) push.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        push.findViewById(R.id.btn_ok).performClick();
        settle(push);
        // The ok button sends the pick and closes the screen; settle lets that request finish
        // first.
        assertTrue(push.isFinishing());
    }

    /** The text view showing the given text, or null. */
    static View tapped(View view, String text) {
        // A depth-first search in child order, so the first matching view wins. contentEquals
        // compares characters whatever the CharSequence type, so styled text still matches, and a
        // leaf that does not match ends its branch with null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tapped(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
