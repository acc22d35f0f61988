/*
 * Dialog fragment base that stretches its dialog window to the full screen each time the fragment
 * starts.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.app.DialogFragment;

/**
 * Base of the dialog fragments whose dialog covers the whole screen.
 */
public class FullScreenDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height; getDialog is
            // null when the fragment shows no dialog, and the check skips that case.
            getDialog().getWindow().setLayout(-1, -1);
        }
    }
}
