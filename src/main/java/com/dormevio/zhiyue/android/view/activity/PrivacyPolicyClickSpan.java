/*
 * A clickable span that, when tapped, opens the address from ApiConfig.getPrivacyPolicyUrl through
 * UrlLauncher.openUrl, with the splash activity as context and both flags false.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;

/**
 * Link in the privacy-policy dialog text that opens the privacy policy.
 */
class PrivacyPolicyClickSpan extends ClickableSpan {
    final SplashActivityBase activity;
    final Context context;

    PrivacyPolicyClickSpan(SplashActivityBase activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        UrlLauncher.openUrl(activity, ApiConfig.getPrivacyPolicyUrl(), false, false);
    }
}
