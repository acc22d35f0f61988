/*
 * Opens the article page the way a tap in the feed does and checks what it shows and what it sends
 * to a backend shared by the whole class. openArticle taps the feed item and builds the started
 * activity from the recorded intent, because Robolectric only records started activities. The
 * other helpers act the same way: tapLink hands URLs to the page's own WebViewClient, and
 * nextStarted pops and checks the next recorded intent. Tests that post comments, stars or blocks
 * log in through the model delegate first, and settle lets pending work finish before the test
 * checks the screen or the backend's recorded writes.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.ScoreMallBorwser;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.ScoreMallOpener;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import backend.BackendServer;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The article page as a feed tap opens it, against src/test/resources/article.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleForumActivityTest {

    /**
     * Shared by every test; writes pile up across tests, so the checks read the last entries or
     * the entries for their own path.
     */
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
    public static ArticleForumActivity openArticle() throws Exception {
        // follow and startSplash bring the app up to its first activity, and settle lets the feed
        // finish loading from the backend.
        Activity main = follow(startSplash(R.id.bt_consent));
        settle(main);
        View item = findText(main.getWindow().getDecorView(), "Morning market opens on the river bank");
        // The text view may not carry the click listener itself, so this climbs the parents until
        // one of them does.
        while (!item.hasOnClickListeners())
            item = (View) item.getParent();
        item.performClick();
        // The click only records an intent; the article activity is built from it and set up here.
        ArticleForumActivity article = (ArticleForumActivity) Robolectric
                .buildActivity(ArticleForumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(article);
        return article;
    }

    /** Scrolls the comment list to the row ("name：text") of the comment with the given text and taps it. */
    public static void tapComment(LoadMoreListView list, String text) {
        ListView listView = list.getListView();
        // Every row is built fresh by the adapter and matched on its "name：text" form, with a
        // full-width colon, so the row is found whether or not it is laid out on screen.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            if (row instanceof TextView && ((TextView) row).getText().toString().endsWith("：" + text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no comment " + text);
    }

    /** The address the article page's relative link resolves to on the backend stand-in. */
    static String onHost(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** Lets the web view client of the view handle a tap on the link. */
    static void tapLink(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Calls the client's shouldOverrideUrlLoading directly, as a tap on the link would, and
        // ignores whether it handled the URL.
        client.shouldOverrideUrlLoading(view, url);
    }

    static void connectThrough(int networkType) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Makes the given network type the active, connected network, which is what the Wi-Fi-only
        // image viewer checks.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
    }

    static Intent nextStarted(Activity activity, Class<?> expected) {
        // Takes the next recorded intent off the queue, so each call moves on by one; it asserts
        // on the target's class name.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsArticleFromBackend() throws Exception {
        ArticleForumActivity article = openArticle();
        // The article body reaches the web view through loadDataWithBaseURL, so the test reads the
        // last data passed to it.
        String body = shadowOf(article.contentHolder.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("Stalls open at six."));
        assertEquals("2", ((TextView) article.findViewById(R.id.count_article_share)).getText().toString());
        // articleTime 1760000000 is in seconds: the author line dates the article 9 October 2025
        String screen = AppLauncher.describe(article);
        // describe gathers the screen's text; the date appears as month-day.
        assertTrue(screen, screen.contains("Reporter ") && screen.contains("10-09"));
    }

    /**
     * Page images link to the viewer, which opens on Wi-Fi only; there the images of a page are
     * fetched too (shown for an article opened from a link, which carries its page).
     */
    @Test
    public void tappedImageOpensViewerOnWifi() throws Exception {
        ArticleForumActivity article = openArticle();
        WebView web = article.contentHolder.webView;
        String body = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Image links use the relative /viewImg/ path, and the image source is resolved against
        // the backend host.
        assertTrue(body, body.contains("<a href=\"/viewImg/p2\"><img src=\"" + onHost("/img/p2")));
        connectThrough(ConnectivityManager.TYPE_MOBILE);
        tapLink(web, onHost("/viewImg/p2"));
        // On a mobile connection the tap starts nothing.
        assertNull(shadowOf(article).getNextStartedActivity());
        connectThrough(ConnectivityManager.TYPE_WIFI);
        tapLink(web, onHost("/viewImg/p2"));
        Intent viewer = nextStarted(article, ImgViewerActivity.class);
        // p2 is the second of the page's two images, so the viewer opens at index 1.
        assertEquals(1, ImageGalleryLauncher.getStartIndex(viewer));
        assertEquals(2, ImageGalleryLauncher.getImages(viewer).size());

        // A link of the form /p/<id> opens another article page.
        tapLink(web, onHost("/p/a2"));
        settle(article);
        ArticleForumActivity linked = Robolectric.buildActivity(ArticleForumActivity.class,
                nextStarted(article, ArticleForumActivity.class)).setup().get();
        settle(linked);
        WebView linkedWeb = linked.contentHolder.webView;
        // The shadow web view does not fire onPageFinished itself, so the test calls it to run the
        // code that follows page load.
        shadowOf(linkedWeb).getWebViewClient().onPageFinished(linkedWeb, onHost("/"));
        settle(linked);
        String script = shadowOf(linkedWeb).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("file://"));
    }

    /** Each reply goes to the comment tapped, one after another. */
    @Test
    public void repliesGoToTheTappedComments() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        ArticleForumActivity article = openArticle();
        LoadMoreListView list = article.findViewById(R.id.list);
        // Tapping a comment makes it the target of the next reply; the uid of each write shows
        // which comment it answered.
        tapComment(list, "See you at the fish stall");
        ((TextView) article.findViewById(R.id.text)).setText("Which one?");
        article.findViewById(R.id.ll_send_comment).performClick();
        settle(article);
        tapComment(list, "Bring a bag for the greens");
        ((TextView) article.findViewById(R.id.text)).setText("Good idea");
        article.findViewById(R.id.ll_send_comment).performClick();
        settle(article);
        List<BackendServer.Write> writes = server.getWrites("/comment/article");
        assertEquals("Which one?", writes.get(writes.size() - 2).params.get("content"));
        assertEquals("c1", writes.get(writes.size() - 2).params.get("uid"));
        assertEquals("Good idea", writes.get(writes.size() - 1).params.get("content"));
        assertEquals("c2", writes.get(writes.size() - 1).params.get("uid"));
    }

    /** An article link opens the in-app browser; a jsapi call of its page opens a new page there. */
    @Test
    public void articleLinkOpensBrowserWithJsBridge() throws Exception {
        ArticleForumActivity article = openArticle();
        tapLink(article.contentHolder.webView, onHost("/web/market.html"));
        InternalBrowser browser = Robolectric.buildActivity(InternalBrowser.class,
                nextStarted(article, InternalBrowser.class)).setup().get();
        WebView web = browser.findViewById(R.id.inter_web);
        assertEquals(onHost("/web/market.html"), shadowOf(web).getLastLoadedUrl());
        // The jsapi newPage call carries its target URL encoded in the path; the new page must
        // load the decoded URL.
        tapLink(web, onHost("/jsapi/newPage/" + URLEncoder.encode(onHost("/web/next.html"), "UTF-8")));
        SimpleBorwser page = Robolectric.buildActivity(SimpleBorwser.class,
                nextStarted(browser, SimpleBorwser.class)).setup().get();
        WebView pageWeb = page.findViewById(R.id.inter_web);
        assertEquals(onHost("/web/next.html"), shadowOf(pageWeb).getLastLoadedUrl());
    }

    /** A full screen link opens a pop-up page whose jsapi calls reach the app, which closes it. */
    @Test
    public void popUpPageHasJsBridge() throws Exception {
        ArticleForumActivity article = openArticle();
        // The /c/ prefix followed by a full URL with view=fullscreen opens the pop-up page on that
        // URL.
        tapLink(article.contentHolder.webView, onHost("/c/http://localhost/pop.html?view=fullscreen"));
        FullscreenWebviewActivity popUp = Robolectric.buildActivity(FullscreenWebviewActivity.class,
                nextStarted(article, FullscreenWebviewActivity.class)).setup().get();
        // The pop-up's web view is found by class rather than by id.
        WebView web = (WebView) AppLauncher.find(popUp.getWindow().getDecorView(), WebView.class);
        assertEquals("http://localhost/pop.html?view=fullscreen", shadowOf(web).getLastLoadedUrl());
        tapLink(web, "http://localhost/jsapi/newPage/" + URLEncoder.encode(onHost("/web/next.html"), "UTF-8"));
        nextStarted(popUp, SimpleBorwser.class);
        // Handing a jsapi call on to a new page also finishes the pop-up.
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void commentIsPostedToBackend() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        ArticleForumActivity article = openArticle();
        // Tapping the placeholder opens the comment input that the next line fills in.
        article.findViewById(R.id.false_text).performClick();
        ((TextView) article.findViewById(R.id.text)).setText("See you there");
        article.findViewById(R.id.ll_send_comment).performClick();
        settle(article);
        List<BackendServer.Write> writes = server.getWrites("/comment/article");
        BackendServer.Write write = writes.get(writes.size() - 1);
        assertEquals("a1", write.params.get("id"));
        assertEquals("See you there", write.params.get("content"));
    }

    @Test
    public void likeSendsAgree() throws Exception {
        ArticleForumActivity article = openArticle();
        TextView count = article.findViewById(R.id.count_article_like);
        // The like count comes from the backend data; a like sends agree=1 and raises the count
        // from 3 to 4.
        assertEquals("3", count.getText().toString());
        article.findViewById(R.id.lay_like_view).performClick();
        settle(article);
        BackendServer.Write write = server.getWrites("/agree/article").get(0);
        assertEquals("a1", write.params.get("id"));
        assertEquals("1", write.params.get("agree"));
        assertEquals("4", count.getText().toString());
    }

    /** Saving an article from the more menu turns the item into "Unsave"; unsaving it turns it back. */
    @Test
    public void moreMenuSaveAndUnsaveShowNewState() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        ArticleForumActivity article = openArticle();
        article.findViewById(R.id.header_more).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gird_root_user_more_action);
        // The first item of the more menu's grid is the save action.
        View star = grid.getAdapter().getView(0, null, grid);
        TextView label = star.findViewById(R.id.tv_more_action_item);
        assertEquals("Save", label.getText().toString());
        star.performClick();
        settle(article);
        assertEquals("1", server.getWrites("/star/article").get(0).params.get("star"));
        // The label on the same item view changes after the answer, and the reopened menu shows
        // the new state too.
        assertEquals("Unsave", label.getText().toString());
        article.findViewById(R.id.header_more).performClick();
        grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gird_root_user_more_action);
        star = grid.getAdapter().getView(0, null, grid);
        label = star.findViewById(R.id.tv_more_action_item);
        assertEquals("Unsave", label.getText().toString());
        star.performClick();
        settle(article);
        assertEquals("0", server.getWrites("/star/article").get(1).params.get("star"));
        assertEquals("Save", label.getText().toString());
    }

    /** A role 2 admin (login.json) who may block opens the article manager page from the menu's block action. */
    @Test
    public void adminBlockOpensManagerPage() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        ArticleForumActivity article = openArticle();
        article.findViewById(R.id.header_more).performClick();
        // This admin's block action is expected to open the manager page with the article's id in
        // its query.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_replacement_black).performClick();
        Intent page = nextStarted(article, ScoreMallBorwser.class);
        assertEquals("http://localhost/admin/article?itemIds=a1", ScoreMallOpener.getUrl(page));
    }

    /** Back from the login asked for on the page (request 50) the article reloads; share then opens its picker. */
    @Test
    public void shareOpensAfterReloadOnReturnFromLogin() throws Exception {
        ArticleForumActivity article = openArticle();
        // 50 is the request code under test; the login result is returned with the intent this
        // call recorded.
        VipLoginActivity.start(article, 50);
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        shadowOf(article).receiveResult(shadowOf(article).getNextStartedActivity(), Activity.RESULT_OK, null);
        settle(article);
        article.findViewById(R.id.lay_share_view).performClick();
        // A share right after the reload must not show the still-loading toast; it opens the share
        // picker instead.
        assertNotEquals("正在获取文章请稍后", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_grid));
    }

    /** The share sheet's WeChat item goes to the WeChat SDK; with no WeChat app it refuses and nothing is reported. */
    @Test
    public void shareToWeChatWithoutWeChatAppFails() throws Exception {
        ArticleForumActivity article = openArticle();
        article.findViewById(R.id.lay_share_view).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
        assertEquals("微信好友", grid.getAdapter().getItem(0).toString());
        // Clicks the first item (WeChat friends) with no item view passed in.
        grid.performItemClick(null, 0, 0);
        settle(article);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // A refused share must not be reported to the backend.
        assertTrue(server.getWrites("/share/article").isEmpty());
    }
}
