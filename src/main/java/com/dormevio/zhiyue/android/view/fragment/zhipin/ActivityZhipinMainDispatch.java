/*
 * Single entry point for opening zhipin links. It drops a null activity or a blank url, sends
 * anonymous users to login when the link requires it, and otherwise makes relative paths absolute
 * before handing the url to UrlLauncher.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Opens the zhipin pages: a link starting with "/" is a page of the app's own server (its
 * configured host). A page that needs login sends an anonymous user to log in first, showing
 * the link's hint.
 */
class ActivityZhipinMainDispatch {

    static void openUrl(Activity activity, String url, String title, int requestCode, boolean needsLogin, String loginHint) {
        if (activity == null || StringUtils.isBlank(url)) {
            return;
        }
        // The login check runs before the url is resolved, so an anonymous user never reaches the
        // page; requestCode comes back with the login result.
        if (needsLogin && ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
            if (StringUtils.isNotBlank(loginHint)) {
                ToastUtils.show(activity, loginHint);
            }
            VipLoginActivity.startForResult(activity, requestCode);
            return;
        }
        if (url.startsWith("/")) {
            // Example: "/zhipin/corp/stat/view" becomes the api host followed by that path, while
            // an absolute url passes through unchanged.
            url = ZhiyueApplication.getInstance().getApiHost() + url;
        }
        UrlLauncher.openUrl(activity, url, title);
    }
}
