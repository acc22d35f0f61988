/*
 * Handles the JavaScript "login" action. An anonymous user is sent to VipLoginActivity for a
 * result under loginRequestCode, while a logged-in user only sees a toast saying they are already
 * logged in. When the result returns, onActivityResult reloads the web view's current page if the
 * user is no longer anonymous.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class LoginJsAction extends JsAction {

    static int ACTION_ID = 0;
    Activity activity;
    int loginRequestCode;
    WebView webView;

    public LoginJsAction(Activity activity, int loginRequestCode,
            WebView webView) {
        super("login", ACTION_ID);
        this.activity = activity;
        this.loginRequestCode = loginRequestCode;
        this.webView = webView;
    }

    @Override
    public void execute() {
        ZhiyueApplication application = ZhiyueApplication.getInstance();

        // If the model delegate is null, this check fails and the already-logged-in toast is shown
        // instead.
        if (application.getModelDelegate() != null && application.getModelDelegate().isUserAnonymous()) {

            VipLoginActivity.startForResult(activity, loginRequestCode);
        } else {
            ToastUtils.show(activity, "您已登录，不能进行登录操作");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked. The reload depends only on the user now
        // being logged in and on the web view being present.
        if (ZhiyueApplication.getInstance() != null
                && ZhiyueApplication.getInstance().getModelDelegate() != null
                && !ZhiyueApplication.getInstance().getModelDelegate().isUserAnonymous()
                && webView != null) {
            String url = webView.getUrl();
            // Reloads the same URL and passes the application's extra params as the additional
            // HTTP headers map.
            webView.loadUrl(url, ZhiyueApplication.getInstance()
                    .getExtraParams());
        }
    }
}
