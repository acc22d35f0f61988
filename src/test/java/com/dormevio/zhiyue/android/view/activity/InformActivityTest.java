/*
 * Exercises the report screen. open builds InformActivity from an intent carrying the article id
 * i9 and type 3, as the article menu sends them, and settles it. A reason is chosen by clicking
 * its label inside the radio group, and submit sends it. The /info/comment writes the server
 * recorded show whether anything was reported and what.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a post as the article menu opens it (InformActivity.start(item, 3)), against
 * src/test/resources/inform.
 */
@RunWith(RobolectricTestRunner.class)
public class InformActivityTest {
    /**
     * Kept for reading the writes it recorded for /info/comment.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/inform"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /**
     * Gives each test a fresh, settled screen for id i9 and type 3.
     */
    static InformActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformActivity.class)
                .putExtra("id", "i9").putExtra("type", 3);
        InformActivity inform = Robolectric.buildActivity(InformActivity.class, intent).setup().get();
        // Settles so the screen's setup has finished before click looks for a reason by its text.
        settle(inform);
        return inform;
    }

    @Test
    public void chosenReasonIsReported() throws Exception {
        InformActivity inform = open();
        // click finds the view under the group whose text is Abuse and clicks it.
        click(inform.findViewById(R.id.rg), "Abuse");
        inform.findViewById(R.id.btn_submit).performClick();
        settle(inform);
        BackendServer.Write write = server.getWrites("/info/comment").get(0);
        // The article id goes out as sid, and the chosen label itself goes out as reason.
        assertEquals("i9", write.params.get("sid"));
        assertEquals("Abuse", write.params.get("reason"));
        // On success a toast confirms the report and the screen closes.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(inform.isFinishing());
    }

    /** "其它" takes its reason from the description box; left blank, nothing is sent. */
    @Test
    public void otherReasonNeedsDescription() throws Exception {
        InformActivity inform = open();
        click(inform.findViewById(R.id.rg), "其它");
        inform.findViewById(R.id.btn_submit).performClick();
        settle(inform);
        // The toast reuses the description box's hint text, and the empty write list shows the
        // request was never made.
        assertEquals(inform.getString(R.string.inform_et_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.getWrites("/info/comment").isEmpty());
    }
}
