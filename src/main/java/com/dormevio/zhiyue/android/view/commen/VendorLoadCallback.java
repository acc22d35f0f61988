/*
 * Receives the vendor info loaded after registration. A missing user or blank gender sends the
 * user to profile editing for result with request code 2, which LinkHandler.handleActivityResult
 * later turns into onLoginSuccess. Otherwise login finishes at once and the VIP fragment, if
 * present, is told. The vendors object itself must be non-null.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipEditUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginListener;
import com.dormevio.zhiyue.android.view.task.VendorLoadTask;

final class VendorLoadCallback implements VendorLoadTask.VendorLoadListener {
	final Activity activity;
	final ZhiyueApplication app;

	VendorLoadCallback(Activity activity, ZhiyueApplication app) {
		this.activity = activity;
		this.app = app;
	}

	@Override
	public void onVendorLoaded(Vendors vendors) {
		if (vendors.getUser() == null || StringUtils.isBlank(vendors.getUser().getGender())) {
			VipEditUserInfoActivity.startForResult(activity, vendors.getUser(), 2);
			return;
		}
		LinkHandler.onLoginSuccess(app, activity);
		VipLoginListener fragment = app.getVipFragment();
		if (fragment != null)
			fragment.onLoginSuccess(activity);
	}
}
