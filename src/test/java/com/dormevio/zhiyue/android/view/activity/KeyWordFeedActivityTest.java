/*
 * Opens a keyword feed the way a tag tap does, after logging in first, and checks the header, a
 * listed article and following. The intent carries the clip id, category id k7, the name and the
 * type. The name builds the header text, and the category id is what the follow request sends as
 * userkey.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * A keyword's feed as a tag tap opens it (KeyWordFeedActivity.start), against
 * src/test/resources/keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyWordFeedActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/keyword"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void keywordFeedListsArticlesAndFollowsTheTag() throws Exception {
        // Logs in before the screen is built, so the screen starts out with a signed-in user.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyWordFeedActivity.class)
                .putExtra("clipId", "1").putExtra("categoryId", "k7").putExtra("name", "Markets")
                .putExtra("type", "0");
        KeyWordFeedActivity feed = Robolectric.buildActivity(KeyWordFeedActivity.class, intent).setup().get();
        settle(feed);
        // The header is the keyword name followed by a fixed suffix.
        assertEquals("Markets相关帖子：", ((TextView) feed.findViewById(R.id.tv_akwf_key_desc)).getText().toString());
        assertTrue(describe(feed), describe(feed).contains("Night market moves to the square"));
        TextView follow = (TextView) feed.findViewById(R.id.tv_akwf_follow);
        // Before the tap the button shows the not-yet-followed label.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        settle(feed);
        // The follow request sends the category id as userkey with action 0, and afterwards the
        // button switches to the followed label.
        BackendServer.Write write = server.getWrites("/follow").get(0);
        assertEquals("k7", write.params.get("userkey"));
        assertEquals("0", write.params.get("action"));
        assertEquals("已关注", follow.getText().toString());
    }
}
