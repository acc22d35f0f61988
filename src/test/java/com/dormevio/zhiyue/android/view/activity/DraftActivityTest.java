package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivityTest;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A post the server refuses stays in the draft box and is sent again from there, against
 * src/test/resources/draft (whose /post/article answers an error).
 */
@RunWith(RobolectricTestRunner.class)
public class DraftActivityTest {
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
        TougaoPreviewActivity preview = TougaoActivityTest.publish(TougaoActivityTest.openEditor("c1"), "Lost cat", "Grey");
        assertTrue(describe(preview), describe(preview).contains("busy"));

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        settle(drafts);
        ListView list = drafts.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(describe(drafts), describe(drafts).contains("Lost cat"));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        settle(drafts);
        assertEquals(2, server.getWrites("/post/article").size());
    }
}
