/*
 * Login callback for a pending post held by SubFeedController. onStartLogin launches the feed's
 * configured login activity from the feed's context. onNeedLogin shows a login-required toast,
 * then calls retryPost with the controller's own pending data.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Intent;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.VendorLoadTask;

class PostLoginCallback implements VendorLoadTask.LoginCallback {

	final SubFeedController holder;

	PostLoginCallback(SubFeedController holder) {
		this.holder = holder;
	}

	@Override
	public void onStartLogin(Object pendingData) {
		Intent startLoginActivity = new Intent(holder.feed.getContext(),
				holder.feed.getLoginConfig().getLoginActivityClass());
		holder.feed.getContext().startActivity(startLoginActivity);
	}

	@Override
	public void onNeedLogin(Object pendingData) {
		ToastUtils.show(holder.feed.getContext(), "必须登录才可以发布讨论");
		holder.retryPost(holder.pendingData);
	}
}
