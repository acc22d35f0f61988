/*
 * Intercepts link loads inside the product web view and decides, from the URL's scheme, prefix and
 * shape, whether the WebView loads the link itself or the app handles it. Returning true stops the
 * WebView from loading. Some links are swallowed without any action, "local:" links and app links
 * are handed to UrlLauncher or the owner's link opener, and everything else returns false so the
 * page loads normally.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;

/**
 * WebViewClient that intercepts URLs within the product and launches the
 * corresponding activities.
 */
class ProductWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String path) {
        // An empty or null URL is left to the WebView.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        Uri uri = Uri.parse(path);
        String pathString = uri.getPath();

        if ((!TextUtils.isEmpty(pathString) && pathString.startsWith("/viewImg")) // 图片浏览
                || path.startsWith("tel:") // dial
                || path.startsWith("file://")) {
            return true;
        }

        if (path.startsWith("local:")) {
            // The prefix is stripped before opening, so "local:foo" opens as "foo".
            String newUrl = path.substring("local:".length());
            UrlLauncher.openUrl(owner.activity, " ", newUrl, false, true, null, true);
            return true;
        }

        String base = ApiConfig.getLinkPrefix();
        // App links: the prefix, one type letter, '/', then the id
        if (path.startsWith(base) && path.length() >= base.length() + 2) {
                char url = path.charAt(base.length());
                if (path.charAt(base.length() + 1) == '/') {
                    String id = path.substring(base.length() + 2);

                    // Only the first path segment after the type letter is kept, so base +
                    // "p/123/abc" gives id "123". A leading slash gives indexOf 0, which fails the
                    // > 0 test and keeps the id whole.
                    int returnValue = id.indexOf("/");
                    if (returnValue > 0){
                        id = id.substring(0, returnValue);
                    }

                        // For the letters g, u and f the link is consumed without further action.
                        // For p the article opens with last argument 1, and for i with 0. Any
                        // other letter leaves the switch and reaches the check below.
                        switch (url) {
                        case 'g':
                        case 'u':
                        case 'f':
                            return true;
                        case 'p':
                            owner.linkOpener.openArticle(id, false, 1, 1);
                            return true;
                        case 'i':
                            owner.linkOpener.openArticle(id, false, 1, 0);
                            return true;
                        }
                    }
                // The test repeats the one above, so any app link with another type letter still
                // goes to UrlLauncher. A prefixed link whose second character is not '/' falls
                // through to return false.
                if (path.length() >= base.length() + 2
                        && path.charAt(base.length() + 1) == '/') {
                    UrlLauncher.openUrl(owner.activity, " ", path, false,
                            true, null, true);
                    return true;
                }
        }
        return false;
    }

    ProductWebViewClient(ProductDetailPresenter owner) {
        this.owner = owner;
    }

    final ProductDetailPresenter owner;
}
