/*
 * Checks picking a user to mention. Text typed into the search field is sent on the keyboard's
 * search action, and the results fill a list. Tapping a result returns that user to the caller and
 * closes the screen. A BackendServer from the atuser resource directory answers the search for the
 * whole class.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching a user to mention, against src/test/resources/atuser.
 */
@RunWith(RobolectricTestRunner.class)
public class AtUserSearchActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/atuser"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void searchedUserIsReturned() throws Exception {
        AtUserSearchActivity search = Robolectric.buildActivity(AtUserSearchActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.et_aus_search_in);
        input.setText("L");
        // Calling onEditorAction with the search action starts the search the way the keyboard's
        // search key would. settle then lets the response fill the list.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(search);
        // The test reads the list's second child, at index 1, and expects it to be the found
        // user's row.
        View row = ((ViewGroup) search.findViewById(R.id.rv_aus)).getChildAt(1);
        assertEquals("Lu Ming", ((TextView) row.findViewById(R.id.riv_tv_name)).getText().toString());
        // Clicking the row's root view picks that user.
        row.findViewById(R.id.ial_root).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The chosen user comes back as a serializable extra named atuser together with RESULT_OK,
        // and its user id must be u6.
        NewFriendsMeta.ItemsBean user = (NewFriendsMeta.ItemsBean) shadowOf(search).getResultIntent()
                .getSerializableExtra("atuser");
        assertEquals("u6", user.getUserId());
        assertTrue(search.isFinishing());
    }
}
