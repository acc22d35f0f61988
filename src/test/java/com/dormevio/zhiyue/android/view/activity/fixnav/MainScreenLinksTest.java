/*
 * Tests the ways other screens send the user back into the single open main screen. A web page
 * over the main screen triggers a jump, and the test takes the Intent that page started. It checks
 * that the Intent targets the main screen with singleTask launch mode, then delivers it through
 * onNewIntent, as the system would instead of creating a second instance. shown then reads the
 * feed and tab text. The side menu test taps menu rows and checks which ones open another screen
 * and which change the main screen in place.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ways into the one main screen, against src/test/resources/mainnav: a web page's column link, a
 * link's "home" target, and the side menu's chat (type 6) and news (type 20) columns.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenLinksTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/mainnav"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    static FixNavActivity startMain() throws Exception {
        FixNavActivity main = (FixNavActivity) follow(startSplash(R.id.bt_consent));
        settle(main);
        return main;
    }

    static String onHost(String path) {
        // The backend's port is chosen when it starts, so every page and link URL is built from
        // it.
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** An in-app web page opened over the main screen. */
    static SimpleBorwser openPage(Activity main) {
        // The page is created over the main screen without the main screen starting it; tests use
        // only its WebView client and the Intents it starts.
        return Robolectric.buildActivity(SimpleBorwser.class,
                SimpleBorwser.newIntent(main, "", onHost("/web/page.html"), 0, null)).setup().get();
    }

    /**
     * The system's part: the Intent a screen started for the main screen reaches the open one,
     * as its launch mode (singleTask) has it, through onNewIntent.
     */
    static void toMain(Activity from, FixNavActivity main) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FixNavActivity.class.getName(), next.getComponent().getClassName());
        ActivityInfo info = main.getPackageManager().getActivityInfo(next.getComponent(), 0);
        // The launch mode check makes the onNewIntent call match the system: with another mode a
        // new main screen would be created instead of this one being reused.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        main.onNewIntent(next);
        settle(main);
    }

    static String shown(Activity main) {
        StringBuilder shown = new StringBuilder();
        FixNavActivityTest.texts(main.findViewById(R.id.nav_fix_feed), shown);
        FixNavActivityTest.texts(main.findViewById(R.id.nav_fix_tab), shown);
        return shown.toString();
    }

    @Test
    public void columnLinkOfWebPageOpensColumnOnMainScreen() throws Exception {
        FixNavActivity main = startMain();
        SimpleBorwser page = openPage(main);
        WebView web = page.findViewById(R.id.inter_web);
        // Handing a jump URL to the WebView client is how a link tapped in the page reaches the
        // app; clip 40 must open the column whose article is checked below.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, onHost("/jsapi/jump/clip/40"));
        toMain(page, main);
        String shown = shown(main);
        assertTrue(shown, shown.contains("Riverside clean-up this Saturday"));
    }

    @Test
    public void homeTargetAndNoticeReachOpenMainScreen() throws Exception {
        FixNavActivity main = startMain();
        String url = onHost("/web/event.html");
        // Tries an empty view and pop: as the assertion below expects, the home target then
        // reopens the URL in the plain browser with no view and in the fullscreen one with pop.
        for (String view : new String[] {"", "pop"}) {
            // a link as the backend sends it, opened on a web page over the main screen
            SimpleBorwser page = openPage(main);
            // The JSON is a url link whose data asks to jump home; the main screen receives it and
            // then opens the page itself.
            LinkHandler.openLinkDefault(page, JsonUtils.fromJson("{\"linkType\": \"url\", \"linkId\": \"" + url
                    + "\", \"linkData\": {\"type\": \"url\", \"id\": \"" + url + "\", \"jump\": \"home\","
                    + " \"view\": \"" + view + "\", \"uniqueId\": \"e1\"}}", LinkBvo.class));
            toMain(page, main);
            // The page is started by the main screen after it handled the new Intent, so the
            // Intent comes from the main screen's shadow.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(view.isEmpty() ? SimpleBorwser.class.getName() : FullscreenWebviewActivity.class.getName(),
                    opened.getComponent().getClassName());
            // The extras are checked as text because only the URL's presence matters, not the key
            // it is stored under.
            assertTrue(opened.getExtras().toString(), opened.getExtras().toString().contains(url));
        }
        // a notice's way in: the "me" tab
        SimpleBorwser page = openPage(main);
        // startForNavi with 2 must land on the tab that shows the signed-in user's name.
        FixNavActivity.startForNavi(page, 2);
        toMain(page, main);
        String shown = shown(main);
        assertTrue(shown, shown.contains("Lin Qiao"));
    }

    /** Taps the menu row that shows the given text. */
    static void tapRow(Activity main, String text) {
        View row = findText(main.getWindow().getDecorView(), text);
        // The climb assumes a clickable ancestor exists; without one it ends in an exception at
        // the view root.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void sideMenuChatAndNewsColumnsOpenOnMainScreen() throws Exception {
        FixNavActivity main = startMain();
        // Toggling opens the menu so that its rows are laid out and can be found.
        FixNavActivityTest.swipeAside(main.getWindow().getDecorView());
        settle(main);
        tapRow(main, "Neighbours");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChattingListRongCloudActivity.class.getName(), next.getComponent().getClassName());
        Activity chats = Robolectric.buildActivity(ChattingListRongCloudActivity.class, next).setup().get();
        // The chat column's menu label becomes the chat list's title.
        assertEquals("Neighbours", chats.getTitle().toString());
        tapRow(main, "City news");
        settle(main);
        // No started screen means the news column changed the main screen in place, which the text
        // checks below confirm.
        assertNull(shadowOf(main).getNextStartedActivity());
        String shown = shown(main);
        assertTrue(shown, shown.contains("City budget passes second reading"));
        // The home feed's article must be gone, so the news column replaced the feed instead of
        // adding to it.
        assertFalse(shown, shown.contains("Morning market"));
    }
}
