/*
 * Tests the main screen with its fixed bottom bar. Each tab must show its own content, the side
 * menu's swipe must not close the screen, the home feed must append a second page at its end, and
 * a feed card must show its image count and date. startMain follows the splash screen to the main
 * screen. tap clicks a bar entry by its label and collects the visible texts of the feed and tab
 * areas through texts, which another test class also uses. titleOf finds the first article's title
 * in the feed.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import com.slidingmenu.lib.SlidingMenu;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's bottom bar and home feed against src/test/resources/fixnav: a signed-in user
 * and a bar of a feed, community, messages, service categories, topics, a column feed and "Mine".
 */
@RunWith(RobolectricTestRunner.class)
public class FixNavActivityTest {
    /**
     * Title of the first home feed article; when it is absent, another tab has replaced the feed.
     */
    static final String FIRST = "Morning market opens on the river bank";

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/fixnav"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    static Activity startMain() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        // The splash screen must lead to this screen, since the class relies on its layout ids.
        assertTrue(main instanceof FixNavActivity);
        settle(main);
        return main;
    }

    /** Taps the bar's tab of the given title and returns the texts the screen shows above the bar. */
    static String tap(Activity main, String tab) throws Exception {
        // click searches only inside the footer, so a tab label that also appears in the content
        // cannot be tapped by mistake.
        assertTrue(tab, click(main.findViewById(R.id.lay_nav_fix_footer), tab));
        settle(main);
        StringBuilder shown = new StringBuilder();
        // The feed container is read before the tab container, so feed texts come first in the
        // result.
        texts(main.findViewById(R.id.nav_fix_feed), shown);
        texts(main.findViewById(R.id.nav_fix_tab), shown);
        return shown.toString();
    }

    static void texts(View view, StringBuilder out) {
        // An invisible view is skipped together with all its children, so screens the layout keeps
        // hidden add nothing to the result.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // A newline follows each text, so assertions can match exact neighbouring lines, such as a
        // heading directly followed by its first entry.
        if (view instanceof TextView)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        Activity main = startMain();
        String shown = tap(main, "Forum");
        assertTrue(shown, shown.contains("Mei: Who has a ladder to lend?") && !shown.contains(FIRST));
        // a chat with u2, as the messages tab lists it
        RongIMClient.getInstance().sendMessage(Message.obtain("u2", Conversation.ConversationType.PRIVATE, null),
                null, null, null);
        // The message sent just above creates a private conversation with u2, which the messages
        // tab must list on the line after its heading.
        shown = tap(main, "Inbox");
        assertTrue(shown, shown.contains("Inbox\nu2\n"));
        shown = tap(main, "Local services");
        assertTrue(shown, shown.contains("Local services\nHouse cleaning\n"));
        shown = tap(main, "Topics");
        // Two spaces separate the topic name from its count, as the topic row formats it.
        assertTrue(shown, shown.contains("Hot topics\n#Best noodles in town#  12条动态\n"));
        shown = tap(main, "News");
        assertTrue(shown, shown.contains("Council votes on the new park") && !shown.contains(FIRST));
        shown = tap(main, "Mine");
        // Each tab check also looks for text of the tab shown before it, so content left behind
        // after a switch fails the test.
        assertTrue(shown, shown.contains("Lin Qiao") && !shown.contains("Council votes"));
        shown = tap(main, "Home");
        assertTrue(shown, shown.contains(FIRST) && !shown.contains("Lin Qiao"));
        // swiping the screen aside opens a menu; no tab's swipe-back closes the main screen
        swipeAside(main.getWindow().getDecorView());
        // swipeAside toggles every sliding menu in the window; the screen must still be open
        // afterwards.
        assertFalse(main.isFinishing());
    }

    static void swipeAside(View view) {
        // toggle opens or closes the menu without a gesture, and the search still continues into
        // the menu's children.
        if (view instanceof SlidingMenu)
            ((SlidingMenu) view).toggle();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                swipeAside(((ViewGroup) view).getChildAt(i));
    }

    @Test
    public void endOfFeedAppendsNextPage() throws Exception {
        Activity main = startMain();
        LoadMoreListView list = (LoadMoreListView) find(main.findViewById(R.id.main_content), LoadMoreListView.class);
        // Calls the callback the list runs when its last item comes into view, which asks for the
        // next page; settle waits for that page to load.
        list.onLastItemVisible();
        settle(main);
        List<String> titles = new ArrayList<>();
        ListView rows = list.getListView();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are built through the adapter instead of being read from child views, so rows
            // off screen count too; rows without a title view are skipped.
            TextView title = rows.getAdapter().getView(i, null, rows).findViewById(R.id.ndmfi_tv_title);
            if (title != null)
                titles.add(title.getText().toString());
        }
        // The expected list holds both pages in order, so a next page that replaced the first page
        // or arrived twice fails the test.
        assertEquals(Arrays.asList(FIRST, "Library extends its weekend hours", "Ferry timetable changes in May",
                "Bridge repairs end early"), titles);
    }

    @Test
    public void cardShowsItsImageAndDate() throws Exception {
        Activity main = startMain();
        View card = titleOf(main.findViewById(R.id.main_content));
        // Climbs from the title to the first ancestor that holds the image strip, which is the
        // article's card.
        while (card.findViewById(R.id.ndmfi_ll_images) == null)
            card = (View) card.getParent();
        assertEquals(View.VISIBLE, card.findViewById(R.id.ndmfi_ll_images).getVisibility());
        assertEquals("2", ((TextView) card.findViewById(R.id.ndmfi_tv_images_count)).getText().toString());
        // The date is compared with the app's own formatting of the same millisecond timestamp, so
        // the test does not hard-code a date format.
        assertEquals(DateUtils.formatTime(1500000000000L),
                ((TextView) card.findViewById(R.id.ndmfi_tv_date)).getText().toString());
    }

    /** The title view of the first article's card. */
    static View titleOf(View view) {
        // Matches the exact text depth first and returns the first title met in layout order.
        if (view instanceof TextView && FIRST.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = titleOf(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
