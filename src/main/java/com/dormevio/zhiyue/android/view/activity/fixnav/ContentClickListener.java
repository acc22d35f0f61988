/*
 * Click listener that dismisses the collection window when its content area is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

/**
 * A tap on the window outside the column grid closes it.
 */
class ContentClickListener implements View.OnClickListener {
    final FixCollectionDialog dialog;

    ContentClickListener(FixCollectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
