/*
 * Checks the comment page opened from an article. The page loads the article's comments, keeps
 * them across a pause and resume, and reverses their order with the order switch. It then posts a
 * new comment and a reply, and on finishing returns the new count to the article. The user is
 * logged in first, the article is opened through ArticleForumActivityTest.openArticle, and the
 * intent its comment button starts is used to build CommentActivity. A BackendServer from the
 * article resource directory records each post under /comment/article.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivityTest;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An article's comment page as the article's comment button opens it, against
 * src/test/resources/article.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/article"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void commentAndReplyArePostedShownAndReturned() throws Exception {
        // Logging in happens before the article is opened, so every screen after it is built with
        // a logged-in user.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        ArticleForumActivity article = ArticleForumActivityTest.openArticle();
        article.findViewById(R.id.btn_article_comment_container).performClick();
        Intent intent = shadowOf(article).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept, not just the activity, so the test can pause and resume the
        // screen afterwards.
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class, intent).setup();
        CommentActivity comments = screen.get();
        settle(comments);
        // the rows stay when the screen is hidden and shown again
        screen.pause().resume();
        settle(comments);
        assertTrue(describe(comments), describe(comments).contains("See you at the fish stall"));
        // Me too is not on the page yet, so finding it later shows that the posted comment was
        // added.
        assertTrue(describe(comments), !describe(comments).contains("Me too"));
        // the order switch turns the shown rows round, and back
        String shown = describe(comments);
        // At first the fish stall comment comes before Bring a bag. One click on the switch swaps
        // their positions, and the second click restores the order before posting.
        assertTrue(shown, shown.indexOf("See you at the fish") < shown.indexOf("Bring a bag"));
        comments.findViewById(R.id.comment_filter).performClick();
        // The new order is checked after only idling the main looper, so it must be on screen once
        // the posted main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        shown = describe(comments);
        assertTrue(shown, shown.indexOf("See you at the fish") > shown.indexOf("Bring a bag"));
        comments.findViewById(R.id.comment_filter).performClick();

        ((TextView) comments.findViewById(R.id.text)).setText("Me too");
        comments.findViewById(R.id.bt_izl_post_comment).performClick();
        settle(comments);
        List<BackendServer.Write> writes = server.getWrites("/comment/article");
        // The first write to /comment/article is the new comment, carrying the article id a1 and
        // the typed content.
        assertEquals("a1", writes.get(0).params.get("id"));
        assertEquals("Me too", writes.get(0).params.get("content"));
        assertTrue(describe(comments), describe(comments).contains("Me too"));

        // Tapping that comment makes it the target, so the next post is a reply, and the second
        // write must carry uid c1.
        ArticleForumActivityTest.tapComment(comments.commentList, "See you at the fish stall");
        ((TextView) comments.findViewById(R.id.text)).setText("Me too");
        comments.findViewById(R.id.bt_izl_post_comment).performClick();
        settle(comments);
        writes = server.getWrites("/comment/article");
        assertEquals("c1", writes.get(1).params.get("uid"));

        comments.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(comments).getResultCode());
        // Finishing returns RESULT_OK with the count under bundle_comment_count, and the test
        // expects 4 once the comment and the reply have been added.
        assertEquals(4, shadowOf(comments).getResultIntent().getIntExtra("bundle_comment_count", 0));
    }
}
