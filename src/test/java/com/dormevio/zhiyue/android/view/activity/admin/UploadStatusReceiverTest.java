/*
 * Reuses TougaoActivityTest.openEditor to open the editor for clip c1, then sends it
 * UploadIntentHelper progress broadcasts. Status 1 should show a sending dialog. Status 2 should
 * hide that dialog, finish the editor and start ExactPushActivity. The backend is started so that
 * the login and the editor have something to talk to; its handle is not kept because no write is
 * checked.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.helper.UploadIntentHelper;
import com.dormevio.zhiyue.android.view.activity.job.ExactPushActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The post editor following its upload's status broadcasts, against src/test/resources/upload-status.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadStatusReceiverTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/upload-status"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void sendingShowsProgressAndSentClosesEditor() throws Exception {
        TougaoAutoSaveActivity editor = TougaoActivityTest.openEditor("c1");
        editor.sendBroadcast(UploadIntentHelper.progressIntent("c1", 1));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog shown for status 1 is kept so that the same dialog can be checked again after
        // status 2.
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        editor.sendBroadcast(UploadIntentHelper.progressIntent("c1", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!sending.isShowing() && editor.isFinishing());
        assertEquals(ExactPushActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
