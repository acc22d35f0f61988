package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The article page as a feed tap opens it, against src/test/resources/article.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleForumActivityTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/article"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** Opens the article of the first feed item the way a tap on it does. */
    static ArticleForumActivity openArticle() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        settle(main);
        View item = findText(main.getWindow().getDecorView(), "Morning market opens on the river bank");
        while (!item.hasOnClickListeners())
            item = (View) item.getParent();
        item.performClick();
        ArticleForumActivity article = (ArticleForumActivity) Robolectric
                .buildActivity(ArticleForumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(article);
        return article;
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void showsArticleFromBackend() throws Exception {
        ArticleForumActivity article = openArticle();
        String body = shadowOf(article.contentHolder.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("Stalls open at six."));
        assertEquals("2", ((TextView) article.findViewById(R.id.count_article_share)).getText().toString());
    }

    @Test
    public void commentIsPostedToBackend() throws Exception {
        ArticleForumActivity article = openArticle();
        article.findViewById(R.id.false_text).performClick();
        ((TextView) article.findViewById(R.id.text)).setText("See you there");
        article.findViewById(R.id.ll_send_comment).performClick();
        settle(article);
        BackendServer.Write write = server.getWrites("/comment/article").get(0);
        assertEquals("a1", write.params.get("id"));
        assertEquals("See you there", write.params.get("content"));
    }

    @Test
    public void likeSendsAgree() throws Exception {
        ArticleForumActivity article = openArticle();
        article.findViewById(R.id.lay_like_view).performClick();
        settle(article);
        BackendServer.Write write = server.getWrites("/agree/article").get(0);
        assertEquals("a1", write.params.get("id"));
        assertEquals("1", write.params.get("agree"));
    }

    /** The share sheet's WeChat item goes to the WeChat SDK; with no WeChat app it refuses and nothing is reported. */
    @Test
    public void shareToWeChatWithoutWeChatAppFails() throws Exception {
        ArticleForumActivity article = openArticle();
        article.findViewById(R.id.lay_share_view).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
        assertEquals("微信好友", grid.getAdapter().getItem(0).toString());
        grid.performItemClick(null, 0, 0);
        settle(article);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getWrites("/share/article").isEmpty());
    }
}
