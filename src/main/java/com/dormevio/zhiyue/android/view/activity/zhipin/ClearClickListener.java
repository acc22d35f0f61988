/*
 * Empties the description field of the edit screen when clicked, by setting it to an empty string.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

/**
 * Empties the description being edited.
 */
class ClearClickListener implements View.OnClickListener {
    final EditJobDescribeActivity activity;

    ClearClickListener(EditJobDescribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.desEditText.setText("");
    }
}
