/*
 * Drives the draft box through a refused post. Each test first publishes through the
 * TougaoActivityTest helpers, which leaves one draft because the article endpoint answers an
 * error. It then opens DraftActivity, taps the single list row and picks an item from the dialog
 * that the tap shows. Item 1 sends the draft again, and item 0 hands it back to TougaoActivity for
 * editing. The backend starts once for the whole class, and the writes it recorded show what
 * reached it.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivityTest;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A post the server refuses stays in the draft box, is sent again from there or edited again,
 * against src/test/resources/draft (whose /post/article answers an error).
 */
@RunWith(RobolectricTestRunner.class)
public class DraftActivityTest {
    /**
     * Set once in startBackend and shared by both tests, so they can read the writes it recorded
     * for each path.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/draft"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void unsentPostIsListedAndSentAgain() throws Exception {
        TougaoPreviewActivity preview = TougaoActivityTest.publish(TougaoActivityTest.openFromMainScreen(), "Lost cat", "Grey");
        // The preview's screen text has to show it is busy, which is the sign that the first send
        // was refused.
        assertTrue(describe(preview), describe(preview).contains("busy"));

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        // Lets pending work finish so the adapter holds the stored drafts before its count is
        // read.
        settle(drafts);
        ListView list = drafts.findViewById(R.id.list);
        // Exactly one row, for the one refused publish.
        assertEquals(1, list.getAdapter().getCount());
        // The row view is built from the adapter and clicked directly, which opens the choice
        // dialog naming the draft.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(describe(drafts), describe(drafts).contains("Lost cat"));
        // Item 1 sends again, so the path now has two writes: the refused first attempt plus this
        // one.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        settle(drafts);
        assertEquals(2, server.getWrites("/post/article").size());
    }

    /** "Edit again" opens the draft in the draft editor; leaving it keeps the edit in the box. */
    @Test
    public void draftReopensInEditorAndIsSavedOnLeaving() throws Exception {
        TougaoActivityTest.publish(TougaoActivityTest.openFromMainScreen(), "Lost cat", "Grey");
        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        settle(drafts);
        ListView list = drafts.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).performClick();
        // Item 0 is the edit choice, which starts the editor with the draft instead of sending it.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The started intent is only recorded, so the editor is built from it by hand on the next
        // line.
        Intent reedit = shadowOf(drafts).getNextStartedActivity();
        assertEquals(TougaoActivity.class.getName(), reedit.getComponent().getClassName());
        TougaoActivity editor = Robolectric.buildActivity(TougaoActivity.class, reedit).setup().get();
        assertTrue(describe(editor), describe(editor).contains("Lost cat") && describe(editor).contains("Grey"));

        ((TextView) editor.findViewById(R.id.post_title)).setText("Lost grey cat");
        // Leaving with an edited title raises a dialog, and its item 0 keeps the change before the
        // editor finishes.
        editor.onBackPressed();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(editor.isFinishing());
        // Still one draft, now with the new title, so saving replaced the reopened draft instead
        // of adding a second one.
        List<Draft> kept = ZhiyueApplication.getInstance().getDraftService().getAllDrafts();
        assertEquals(1, kept.size());
        assertEquals("Lost grey cat", ((TougaoDraft) kept.get(0)).getTitle());
    }
}
