package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;

/**
 * An article's comment page with the extras CommentLauncher sends, against
 * src/test/resources/comment.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/comment"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void commentsShowAndNewOneIsPostedAndReturned() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("articleId", "a1").putExtra("itemId", "a1").putExtra("commentCount", 1);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        settle(comments);
        assertTrue(describe(comments), describe(comments).contains("See you at the fish stall"));
        ((TextView) comments.findViewById(R.id.text)).setText("Me too");
        comments.findViewById(R.id.bt_izl_post_comment).performClick();
        settle(comments);
        BackendServer.Write write = server.getWrites("/comment/article").get(0);
        assertEquals("a1", write.params.get("id"));
        assertEquals("Me too", write.params.get("content"));
        comments.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(comments).getResultCode());
        assertEquals(2, shadowOf(comments).getResultIntent().getIntExtra("bundle_comment_count", 0));
    }
}
