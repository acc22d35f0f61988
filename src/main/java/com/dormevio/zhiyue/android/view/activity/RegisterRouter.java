/*
 * Implements the "register" JS action. It opens the registration screen for a result and reloads
 * the web view once a user is logged in. execute refuses with a toast when the user is already
 * logged in. onActivityResult reloads the current URL with the app's extra parameters only when
 * the user is no longer anonymous and a web view was given.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;

public class RegisterRouter extends JsAction {
	Activity activity;
	static int routeType = 0;
	int requestCode;
	WebView webView;

	public RegisterRouter(Activity activity, int requestCode, WebView wv) {
		super("register", routeType);
		this.activity = activity;
		this.requestCode = requestCode;
		this.webView = wv;
	}

	@Override
	public void execute() {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		// A null model delegate is treated like a logged-in user, so registration is not started.
		if (app.getModelDelegate() == null
				|| !app.getModelDelegate().isUserAnonymous()) {
			// already login in
			ToastUtils.show(activity, "您已登录，不能进行注册操作");
			return;
		}
		VipRegisterActivity.startForResult(activity, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		if (app == null || app.getModelDelegate() == null
				|| app.getModelDelegate().isUserAnonymous() || webView == null)
			return;
		String url = webView.getUrl();
		webView.loadUrl(url, app.getExtraParams());
	}

}
