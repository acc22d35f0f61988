/*
 * Checks that the grab list's adapter, when handed the view it built for the first entry and asked
 * to show the second entry, fills the title, description and comment count with the same text and
 * colour as a newly inflated view of that second entry. A backend is started once for the class
 * from the grab resource folder and stopped after it, and the fragment's list is read from it.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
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

/**
 * The grab (lucky draw) list of a column against the backend stand-in on src/test/resources/grab.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabListFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/grab"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** A row of a closed draw, reused for a draw going on, shows it as a new row would. */
    @Test
    public void reusedClosedRowShowsTheActiveDrawAsNew() throws Exception {
        // commitNow attaches the fragment synchronously, so its list view is already in the window
        // when settle runs and find looks it up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GrabListFragment()).commitNow();
        settle(host);
        ListView list = (ListView) find(host.getWindow().getDecorView(), ListView.class);
        ListAdapter rows = list.getAdapter();
        // Adapter positions include header views, so the first data row sits at
        // getHeaderViewsCount(); with one header, first is 1 and the reused view is asked for
        // position 2.
        int first = list.getHeaderViewsCount();
        View closed = rows.getView(first, null, list);
        // Passing the first row's view as convertView is what exercises reuse; the view built from
        // null for the same position is the expected result.
        View reused = rows.getView(first + 1, closed, list);
        View fresh = rows.getView(first + 1, null, list);
        // Text and current colour are compared for each of the three fields, so a value left over
        // from the first row in either one shows up as a mismatch.
        for (int id : new int[]{R.id.text_grab_title, R.id.text_grab_desc, R.id.count_grab_item_comment}) {
            assertEquals(((TextView) fresh.findViewById(id)).getText().toString(),
                    ((TextView) reused.findViewById(id)).getText().toString());
            assertEquals(((TextView) fresh.findViewById(id)).getCurrentTextColor(),
                    ((TextView) reused.findViewById(id)).getCurrentTextColor());
        }
    }
}
