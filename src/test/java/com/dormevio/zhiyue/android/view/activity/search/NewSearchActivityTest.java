/*
 * Tests the search screen against a backend from the search resources. open builds the screen with
 * a column id and a hint as extras, while openFromHeader starts it from the main screen's header
 * button. The tests check that the typed keyword, or the hint when nothing is typed, is passed to
 * the results screen. They also check that the results web view loads a URL carrying the column id
 * and keyword, and that a searched word appears in the history list the next time the screen
 * opens.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.SquareSearchResultActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screen as the feed's search bar opens it (NewSearchActivity.start), against
 * src/test/resources/search.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server handle is not kept, because no test here reads recorded writes.
        AppLauncher.startBackend(new File("src/test/resources/search"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    static NewSearchActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)
                .putExtra("clip_id", "1").putExtra("CLIP_HINT", "market");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        settle(search);
        return search;
    }

    @Test
    public void keywordOpensWebResults() throws Exception {
        NewSearchActivity search = open();
        // bread has to come from the backend's answer, so the settle in open must finish that load
        // first.
        assertTrue(describe(search), describe(search).contains("bread"));
        ((TextView) search.findViewById(R.id.et_search)).setText("fish");
        search.findViewById(R.id.tv_search).performClick();
        // Searching starts the results screen with the keyword and closes the search screen.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("fish", next.getStringExtra("keyword"));
        assertTrue(search.isFinishing());
        SquareSearchResultActivity results = Robolectric.buildActivity(SquareSearchResultActivity.class, next)
                .setup().get();
        WebView web = (WebView) find(results.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must carry the column id right after the query start and end with the keyword,
        // so this check depends on the order of its parameters.
        assertTrue(url, url.contains("search?clipId=1&") && url.endsWith("&keyword=fish"));
    }

    /** With nothing typed, the column's hint is searched. */
    @Test
    public void blankSearchUsesTheHint() throws Exception {
        NewSearchActivity search = open();
        // Nothing is typed before the click, so the keyword falls back to the hint given in open.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("market", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
    }

    /** A searched word comes back in the history of the header's search, and a tap searches it again. */
    @Test
    public void searchedWordIsKeptAndSearchedAgain() throws Exception {
        // Starts from the main screen so that the search opens the way the header opens it.
        Activity main = follow(startSplash(R.id.bt_consent));
        settle(main);
        NewSearchActivity search = openFromHeader(main);
        ((TextView) search.findViewById(R.id.et_search)).setText("eels");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("eels", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        NewSearchActivity again = openFromHeader(main);
        ListView history = again.findViewById(R.id.lv_history);
        // The second opening reads the history saved by the search above, and exactly one entry is
        // expected.
        assertEquals(1, history.getAdapter().getCount());
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("eels", ((TextView) row.findViewById(R.id.text_search_keyword)).getText().toString());
        // Tapping the row searches the word again without any typing.
        row.performClick();
        assertEquals("eels", shadowOf(again).getNextStartedActivity().getStringExtra("keyword"));
    }

    static NewSearchActivity openFromHeader(Activity main) throws Exception {
        // Each call clicks the header button and consumes the intent that click started, so no
        // other start from main may come in between.
        main.findViewById(R.id.btn_header_search).performClick();
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle(search);
        return search;
    }
}
