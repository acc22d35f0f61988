/*
 * Tests the feedback screen. The text and contact fields are filled, the header's right button
 * sends them, and the /feedback writes recorded by the server show what arrived. The second test
 * starts its own failing server and points the api_host property at it before the lazily created
 * app is built. In finally it sets the property back to the class server so that later tests still
 * reach it.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback as the article menu opens it, against src/test/resources/feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Started once per class; its port is also the value api_host is set back to after the
     * refused-feedback test.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/feedback"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void feedbackWithContactIsSent() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.edit_feedback)).setText("Crash");
        ((TextView) feedback.findViewById(R.id.edit_email)).setText("123");
        // The header's first right button sends the form.
        feedback.findViewById(R.id.btn_header_right_0).performClick();
        settle(feedback);
        // The contact text is joined to the feedback after a newline and sent as the single
        // contactInfo value, so Crash and 123 arrive as Crash, newline, 123.
        assertEquals("Crash\n123", server.getWrites("/feedback").get(0).params.get("contactInfo"));
        // A successful send closes the screen.
        assertTrue(feedback.isFinishing());
    }

    /**
     * A server that answers the feedback with a failure (src/test/resources/feedback-busy): the
     * screen stays open with the text and says it did not work. The app is created only once its
     * host points at that server.
     */
    @Test
    @LazyApplication(LazyLoad.ON)
    public void refusedFeedbackStaysOnScreen() throws Exception {
        // Port 0 asks for any free port, and the port actually bound is read back through getPort.
        BackendServer busy = new BackendServer(0, new File("src/test/resources/feedback-busy")).start();
        // Has to be set before the activity is built, because the lazy application is only created
        // at that point and reads the host then.
        System.setProperty("api_host", "http://127.0.0.1:" + busy.getPort());
        try {
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((TextView) feedback.findViewById(R.id.edit_feedback)).setText("Crash");
            feedback.findViewById(R.id.btn_header_right_0).performClick();
            settle(feedback);
            // One write shows the request did go out, so the failure comes from the server's
            // answer and not from a call that never happened.
            assertEquals(1, busy.getWrites("/feedback").size());
            assertFalse(feedback.isFinishing());
            // On failure a toast shows action_fail and the typed text stays in the field for
            // another try.
            assertEquals(feedback.getString(R.string.action_fail), ShadowToast.getTextOfLatestToast());
            assertEquals("Crash", ((TextView) feedback.findViewById(R.id.edit_feedback)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so the remaining tests keep using the class
            // server.
            busy.stop();
            System.setProperty("api_host", "http://127.0.0.1:" + server.getPort());
        }
    }
}
