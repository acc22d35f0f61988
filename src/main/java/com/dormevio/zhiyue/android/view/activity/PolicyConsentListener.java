/*
 * Runs the two consent steps on the splash in a fixed order: consentPrivacyPolicyUpload first,
 * then requestPermissions.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.widget.RewardToast;

/**
 * Consent to the privacy policy: records and uploads it, then goes on to the permission request.
 */
class PolicyConsentListener implements RewardToast.ConsentListener {
    final SplashActivityBase activity;

    PolicyConsentListener(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onConsent() {
        activity.consentPrivacyPolicyUpload();
        activity.requestPermissions();
    }
}
