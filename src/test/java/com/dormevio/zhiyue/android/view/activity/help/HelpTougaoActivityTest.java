/*
 * Drives the help screens through Robolectric against a backend that is started once for the class
 * from the help resource directory. signedInMainScreen walks from the splash consent button into
 * the main screen and logs in through the model delegate. opened builds whichever activity the
 * previous step started and returns its rendered text from describe. The list test fires each
 * action from the main screen and reads the screen it opens. The question test types a title and
 * takes the first tag through the tag selector's result. It then uploads, checks the recorded POST
 * parameters and confirms the closing dialog.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.MyHelperRepliedAction;
import com.dormevio.zhiyue.android.view.activity.MyHelperWaitingAction;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivityTest;

import backend.BackendServer;

import java.io.File;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Help questions: the lists the web page's actions open, and asking a question, against
 * src/test/resources/help (a helper user, a help column h1).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTougaoActivityTest {
    /**
     * Kept so that tests can read back the requests the backend recorded, through getWrites.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class, so every test shares one log of recorded writes.
        server = AppLauncher.startBackend(new File("src/test/resources/help"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    static Activity signedInMainScreen() throws Exception {
        // Presses consent on the splash screen and follows the started activity into the main
        // screen; settle lets its pending work finish before the login runs.
        Activity main = follow(startSplash(R.id.bt_consent));
        settle(main);
        // The login goes through the model delegate directly, not through the UI, so every action
        // below runs as a signed-in user.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        return main;
    }

    static String opened(Activity from, Class<? extends Activity> screen) throws Exception {
        // Builds the target screen from the intent that from most recently started.
        // getNextStartedActivity consumes that intent, so each call must follow exactly one start,
        // or it builds from the wrong intent.
        Activity opened = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
        settle(opened);
        return describe(opened);
    }

    @Test
    public void helpListsShowWhatTheirRequestsReturn() throws Exception {
        Activity main = signedInMainScreen();
        // Each action starts its own list screen from main, and the opened call right after it
        // reads that start, so the starts must stay interleaved with the reads.
        new MyHelperWaitingAction(main).execute();
        String waiting = opened(main, HelpWaitMeReplyActivity.class);
        assertTrue(waiting, waiting.contains("Where to fix a bike? - Bo Wen"));
        new MyHelperRepliedAction(main).execute();
        String replied = opened(main, HelpMyRepliedActivity.class);
        assertTrue(replied, replied.contains("Best noodles near the station?"));
        // The id passed here must name an article in the resource directory whose helper list
        // holds both names checked below.
        HelpArticleUsersActivity.start(main, "a9");
        String helpers = opened(main, HelpArticleUsersActivity.class);
        assertTrue(helpers, helpers.contains("Chen Li") && helpers.contains("Du Fang"));
    }

    /** A question goes to the help column with the tags chosen for it; the screen then closes. */
    @Test
    public void questionIsPostedWithItsTags() throws Exception {
        // Called only for its login; the ask screen below is built without an intent.
        signedInMainScreen();
        HelpTougaoActivity ask = Robolectric.buildActivity(HelpTougaoActivity.class).setup().get();
        ((TextView) ask.findViewById(R.id.et_help_title)).setText("Who can fix a bike today?");
        // Submitting with a title but no tags starts the tag selector for a result instead of
        // uploading, and the test reads that request from the shadow.
        ask.findViewById(R.id.btn_submit).performClick();
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        HelpTagSelectorActivity tags = Robolectric.buildActivity(HelpTagSelectorActivity.class, pick).setup().get();
        settle(tags);
        ListView list = tags.findViewById(R.id.list);
        // Row 0's view is built and clicked directly to choose the first tag; the post must later
        // carry t1, so row 0 has to be that tag.
        list.getAdapter().getView(0, null, list).performClick();
        tags.findViewById(R.id.btn_ok).performClick();
        // Results are not passed between separately built activities, so the selector's code and
        // intent are handed to the ask screen by hand, with the same request intent.
        shadowOf(ask).receiveResult(pick, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        // Runs the queued upload through the admin test's helper, so both tests drive uploads the
        // same way.
        TougaoActivityTest.runUpload(ask);
        // get(0) is this test's post because no other test in the class posts an article.
        Map<String, String> post = server.getWrites("/post/article").get(0).params;
        assertEquals(post.toString(), "Who can fix a bike today?", post.get("title"));
        assertEquals("t1", post.get("tagIds"));
        assertEquals("h1", post.get("clipId"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ask.isFinishing());
    }
}
