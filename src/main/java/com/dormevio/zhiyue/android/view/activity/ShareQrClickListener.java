/*
 * Shows the app's logo image from the about screen's share cache in the shared image gallery, with
 * the title "app QR code" and the share description as text. The cache and its appInfo are read at
 * tap time, so they must already be filled when the view is tapped.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareQrClickListener implements View.OnClickListener {
	final AboutSocialShareCallback outer;
	final SocialShare share;

	ShareQrClickListener(AboutSocialShareCallback outer, SocialShare share) {
		this.outer = outer;
		this.share = share;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// 调用公用展示大图
		ImageGalleryLauncher.launch(outer.aboutActivity,
				outer.aboutActivity.shareInfoCache.appInfo.logoUrl, "0",
				"应用二维码", share.getDesc(), true);
NBSEventTraceEngine.onClickEventExit();
	}
}
