/*
 * Shows CuttDialogs' two-button dialog on a fresh activity, with callbacks that record their name
 * in calls. The tests then press confirm or cancel. Exactly that callback must run, and the dialog
 * must close.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CuttDialogsTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<String>();

    private Dialog showTwoButtonDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two listeners record which button ran, and the true flag is passed as it stands.
        CuttDialogs.showTwoButtonDialog(activity, activity.getLayoutInflater(), "title", "content", "ok",
                "cancel", true, v -> calls.add("confirm"), v -> calls.add("cancel"));
        // The dialog is taken as the latest one shown, so it must be shown by the call above.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmButtonCallsBackAndCloses() {
        Dialog dialog = showTwoButtonDialog();
        // The confirm button's id is delete.
        dialog.findViewById(R.id.delete).performClick();
        // Comparing the whole list shows that confirm ran once and cancel did not run at all.
        assertEquals("[confirm]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelButtonCallsBackAndCloses() {
        Dialog dialog = showTwoButtonDialog();
        View cancel = dialog.findViewById(R.id.cancel);
        cancel.performClick();
        // Only the cancel callback may have run, once.
        assertEquals("[cancel]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
