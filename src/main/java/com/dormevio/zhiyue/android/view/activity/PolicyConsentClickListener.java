/*
 * Consent button: dismisses the splash's permissionDialog, then calls the consent listener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.RewardToast;

/**
 * Consent button of the privacy-policy dialog: closes the dialog and reports the consent.
 */
class PolicyConsentClickListener implements View.OnClickListener {
    final SplashActivityBase activity;
    final RewardToast.ConsentListener listener;

    PolicyConsentClickListener(SplashActivityBase activity, RewardToast.ConsentListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is gone before the consent steps, such as the permission
        // request, begin.
        activity.permissionDialog.dismiss();
        listener.onConsent();
    }
}
