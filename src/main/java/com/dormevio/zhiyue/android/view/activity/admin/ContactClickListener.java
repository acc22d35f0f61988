/*
 * Opens the contact editor empty, for result with request code 5, from the activity that
 * getActivity returns.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

/**
 * Without contact details yet, the contact row opens the contact editor empty (request 5).
 */
class ContactClickListener implements View.OnClickListener {
    final BaseTougaoActivity activity;

    ContactClickListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TougaoContactEditActivity.start(activity.getActivity(), 5);
    }
}
