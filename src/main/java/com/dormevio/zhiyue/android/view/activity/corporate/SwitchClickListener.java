/*
 * Click listener of the company home page that opens the company-or-personal chooser, passing 1 to
 * its starter.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

/**
 * On the user's own company page the switch button chooses between company and personal account.
 */
class SwitchClickListener implements View.OnClickListener {
    final CorporateHomeActivity activity;

    SwitchClickListener(CorporateHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CorporateOrPersonalActivity.start(activity, 1);
    }
}
