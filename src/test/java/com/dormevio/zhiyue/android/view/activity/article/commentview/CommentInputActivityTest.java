/*
 * Opens CommentInputActivity the way a page does, through its start helper and for a result, with
 * a sign-in before every test, and checks the comment write its post button sends. open builds a
 * bare host activity, calls start with fixed ids (article a1) and an optional reply target, then
 * replays the intent it started. lastComment reads the newest /comment/article write, since the
 * BackendServer is shared by the whole class.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import backend.BackendServer;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Writing a comment in its own screen, with the emoticon input, against src/test/resources/comment.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentInputActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/comment"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so both tests start signed in.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    @Test
    public void commentWithEmoticonIsPosted() throws Exception {
        // Null reply arguments open the screen for the article itself, with the owner-reply hint.
        CommentInputActivity input = open(null, null);
        EditText text = input.findViewById(R.id.text);
        assertEquals(input.getString(R.string.hint_reply_owner), text.getHint().toString());
        text.setText("Nice ");
        // The cursor sits after the five characters of "Nice ", so the emoticon goes in at the
        // end.
        text.setSelection(5);
        input.findViewById(R.id.iv_izl_open_emoticon).performClick();
        settle(input);
        GridView grid = (GridView) find(input.findViewById(R.id.ll_izl_comment_emoticon_input_panel), GridView.class);
        // Item 0 of the emoticon grid is picked; the expected content is the typed text followed
        // by that emoticon's surrogate pair.
        grid.performItemClick(null, 0, 0);
        input.findViewById(R.id.bt_izl_post_comment).performClick();
        settle(input);
        Map<String, String> post = lastComment();
        assertEquals("a1", post.get("id"));
        // uid is 0 when the comment replies to no one.
        assertEquals("0", post.get("uid"));
        assertEquals("Nice \uD83D\uDE00", post.get("content"));
        // The page that asked for the result gets RESULT_OK after a successful post.
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    }

    @Test
    public void replyGoesToTheComment() throws Exception {
        CommentInputActivity input = open("c5", "Lin");
        EditText text = input.findViewById(R.id.text);
        // With a reply target the hint names the person replied to.
        assertEquals("回复 Lin", text.getHint().toString());
        text.setText("Agreed");
        input.findViewById(R.id.bt_izl_post_comment).performClick();
        settle(input);
        // The reply id given to start goes to the backend as uid.
        assertEquals("c5", lastComment().get("uid"));
    }

    static Map<String, String> lastComment() {
        List<BackendServer.Write> writes = server.getWrites("/comment/article");
        return writes.get(writes.size() - 1).params;
    }

    /** Opens the screen the way a page does, for the article or for a reply to a comment. */
    static CommentInputActivity open(String replyId, String replyTo) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called with request code 7; the remaining ids are fixed test values.
        CommentInputActivity.start(page, 7, "a1", "i1", "u9", replyId, replyTo, "u5");
        // The intent is read with getNextStartedActivityForResult because start asks for a result.
        CommentInputActivity input = Robolectric.buildActivity(CommentInputActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        settle(input);
        return input;
    }
}
