/*
 * Checks the feed screen for one area. Opened with an area id and name in its intent, the screen
 * must load that area's articles from the backend, show the name as its title, and show a row's
 * title tag only where the tag has a colour. A BackendServer is started from the keyword resource
 * directory for the whole class. tagOf finds a row by its title text and returns that row's tag
 * view.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An area's feed as an area tap opens it (AreaKeyWordFeedActivity.start), against
 * src/test/resources/keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaKeyWordFeedActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/keyword"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void areaFeedListsTheAreasArticles() throws Exception {
        // areaId and areaName are passed as intent extras. Each test builds its own activity from
        // a new intent with the same values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaKeyWordFeedActivity.class)
                .putExtra("areaId", "r3").putExtra("areaName", "Elm district");
        AreaKeyWordFeedActivity feed = Robolectric.buildActivity(AreaKeyWordFeedActivity.class, intent).setup().get();
        settle(feed);
        assertEquals("Elm district", ((TextView) feed.findViewById(R.id.tv_amw_title)).getText().toString());
        // The article title comes only from the backend data for area r3, so finding it shows that
        // the feed loaded for that area.
        assertTrue(describe(feed), describe(feed).contains("New bus stop on Elm street"));
    }

    /** An article's title tag shows where the tag has a colour; a tag without one is left out. */
    @Test
    public void titleTagShowsOnlyWithItsColour() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaKeyWordFeedActivity.class)
                .putExtra("areaId", "r3").putExtra("areaName", "Elm district");
        AreaKeyWordFeedActivity feed = Robolectric.buildActivity(AreaKeyWordFeedActivity.class, intent).setup().get();
        settle(feed);
        // The bus stop row's tag is visible and reads New. The market row's tag view is gone.
        assertEquals(View.VISIBLE, tagOf(feed, "New bus stop on Elm street").getVisibility());
        assertEquals("New", tagOf(feed, "New bus stop on Elm street").getText().toString());
        assertEquals(View.GONE, tagOf(feed, "Elm street market closes early").getVisibility());
    }

    /** The title tag of the row that shows the given title. */
    static TextView tagOf(Activity feed, String title) {
        // findText returns the view holding the title text, and the tree's description serves as
        // the failure message when the title is missing.
        View row = findText(feed.getWindow().getDecorView(), title);
        assertNotNull(describe(feed), row);
        // The loop climbs from the title view to the nearest ancestor that holds a tag view.
        // Because every row has its own tag view, this returns the tag of the same row.
        while (row.findViewById(R.id.ndmfi_tv_title_flag_left) == null)
            row = (View) row.getParent();
        return row.findViewById(R.id.ndmfi_tv_title_flag_left);
    }
}
