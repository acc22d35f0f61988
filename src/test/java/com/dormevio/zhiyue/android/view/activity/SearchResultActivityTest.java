/*
 * Drives the search screen: type a query, press the header's right button, wait for the results,
 * then tap the first row and check that an article screen is started. A second test presses the
 * button with the field left empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The article search list, against src/test/resources/search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/search"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void foundArticleIsListedAndOpens() throws Exception {
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.search_text)).setText("fish");
        // The header's first right button starts the search with the typed text.
        search.findViewById(R.id.btn_header_right_0).performClick();
        settle(search);
        assertTrue(describe(search), describe(search).contains("Fish stall prices fall"));
        ListView list = (ListView) search.findViewById(R.id.list);
        // Goes through the list's item click listener with the first visible row, position 0 and
        // id 0, just as a tap would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle(search);
        // The tap only records the started intent, so the test checks its target class instead of
        // a new screen.
        assertEquals(ArticleForumActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** An empty query sends nothing and says so. */
    @Test
    public void emptyQueryShowsHint() throws Exception {
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        search.findViewById(R.id.btn_header_right_0).performClick();
        // The message appears in the mis_search view rather than in a toast, and no settle is
        // needed because nothing was sent.
        assertEquals("搜索输入不能为空", ((TextView) search.findViewById(R.id.mis_search)).getText().toString());
    }
}
