/*
 * Finishes the given CorporateHomeActivity on any click of the view it is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

/**
 * The back button closes the screen.
 */
class BackButtonListener implements View.OnClickListener {
    final CorporateHomeActivity activity;

    BackButtonListener(CorporateHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
