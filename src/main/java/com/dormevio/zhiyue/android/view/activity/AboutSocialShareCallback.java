/*
 * Once social share data arrives, makes the About screen's logo clickable, using a listener built
 * from this callback and that share data.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.task.ActivityIntentHelper;

class AboutSocialShareCallback implements ActivityIntentHelper.SocialShareCallback {

	final AboutActivity aboutActivity;

	AboutSocialShareCallback(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onSocialShare(SocialShare socialShare) {
		// With null share data, the logo gets no click listener.
		if (socialShare != null) {
			aboutActivity.logoView
					.setOnClickListener(new ShareQrClickListener(this, socialShare));
		}
	}
}
