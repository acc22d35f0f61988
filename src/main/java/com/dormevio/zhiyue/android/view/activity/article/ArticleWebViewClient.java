/*
 * Routes everything the article WebView loads or navigates to. Resource requests and navigations
 * whose path begins with /jsapi/ are handed to the holder's webHelper, and a BodyFloatWinAction
 * result opens the body float window. Navigations are sorted by scheme and host: image taps open
 * the gallery, tel: dials, local: links and site links open in-app screens, and other http(s)
 * links go to UrlLauncher. When a page finishes, the holder applies the text size and starts the
 * image downloads that ImageLoadCallback later swaps into the page, so restImageUrls is shared
 * with that callback.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.JsAction;
import com.dormevio.zhiyue.android.view.activity.BodyFloatWinAction;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; every read and write goes through holder and its articleView.
 */
class ArticleWebViewClient extends WebViewClient {
    final ArticleActivityView.ArticleViewHolder holder;
    final ArticleActivityView articleActivityView;

    ArticleWebViewClient(ArticleActivityView.ArticleViewHolder holder, ArticleActivityView articleActivityView) {
        this.articleActivityView = articleActivityView;
        this.holder = holder;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Logger.d("ArticleActivityView", "webView - onLoadResource - :" + url);
        // Only http(s) resources are inspected, so the page can trigger /jsapi/ actions just by
        // fetching a resource as well as by navigating. The command is the part of the URL after
        // the first /jsapi/.
        if (StringUtils.isNotBlank(url) && url.startsWith("http")) {
            String path = Uri.parse(url).getPath();
            if (!TextUtils.isEmpty(path) && path.startsWith("/jsapi/")) {
                JsAction action = this.holder.webHelper.dispatch(url.substring(url.indexOf("/jsapi/") + "/jsapi/".length()));
                if (action instanceof BodyFloatWinAction) {
                    BodyFloatWinAction winAction = (BodyFloatWinAction) action;
                    String imageUrl = winAction.getImageUrl();
                    String type = winAction.getType();
                    String id = winAction.getId();
                    String title = winAction.getTitle();
                    String link = winAction.getLink();
                    String desc = winAction.getDesc();
                    String timeLine = winAction.getExtra();
                    this.holder.articleView.showBodyFloatWin(imageUrl, type, id, title, link, desc, timeLine);
                }
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the load, so a page or resource with an invalid
        // certificate is never shown.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d("ArticleActivityView", "webView - onPageFinished - :" + url);
        // The stored text size is reapplied after every page load, through the index that
        // textSizeToIndex maps it to.
        this.holder.loadTextSizeUrl(view, this.holder.textSizeToIndex(this.holder.articleView.zhiyueApplication.getTextSize()));
        List<String> imgUrls = this.holder.articleView.cardAtom.getArticle().getContent().getImageUrls();
        if (imgUrls != null && imgUrls.size() > 0) {
            // The set is built before the downloads start because ImageLoadCallback removes each
            // URL as its file arrives, so the set holds the images still pending. An article with
            // no image URLs skips this step.
            this.holder.articleView.restImageUrls = new HashSet<>(imgUrls);
            this.holder.asyncLoadPageImage(imgUrls);
        }
        if (BuildInfo.getSdkVersion() >= 11) {
            this.holder.webHelper.setup(view);
        }
        if (this.holder.contentListener != null) {
            // The listener is told the content is ready only after the text size, the image
            // downloads and the helper have all been started.
            this.holder.contentListener.onContentReady();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.d("ArticleActivityView", "webView - onPageStarted - :" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("ArticleActivityView", "webView - shouldOverrideUrlLoading - :" + url);
        // Returning false for an empty URL lets the WebView load it itself.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The path is parsed once and reused by the /viewImg and /jsapi/ checks below.
        String path = Uri.parse(url).getPath();
        // Image taps open the gallery at the tapped picture, and HtmlBuilder finds its position
        // from the hint in the URL among the article's image infos. The stored article is
        // preferred over the card's article. When isWifiOnly() is false nothing opens, and the
        // method still returns true at its end.
        if (!TextUtils.isEmpty(path) && path.startsWith("/viewImg")) {
            if (((ZhiyueApplication) this.holder.articleView.getApplication()).isWifiOnly()) {
                if (this.holder.articleView.getStoredArticle() != null) {
                    // A non-zero share value enables sharing in the gallery.
                    boolean share = this.holder.articleView.getStoredArticle().getShare() != 0;
                    ImageGalleryLauncher.launch(this.holder.articleView.getActivity(), this.holder.articleView.getStoredArticle(), HtmlBuilder.findPos(HtmlBuilder.getImageHint(url), this.holder.articleView.getStoredArticle().getContent().getImageInfos()), share);
                } else {
                    boolean share2 = this.holder.articleView.cardAtom.getArticle().getShare() != 0;
                    ImageGalleryLauncher.launch(this.holder.articleView.getActivity(), this.holder.articleView.cardAtom.getArticle(), HtmlBuilder.findPos(HtmlBuilder.getImageHint(url), this.holder.articleView.cardAtom.getArticle().getContent().getImageInfos()), share2);
                }
            }
        } else if (url.startsWith("tel:")) {
            // The dialer gets the whole tel: URL, while the link handler records only the number
            // after the prefix, along with the article and clip IDs.
            IntentUtils.dial(this.holder.articleView.getActivity(), url);
            new ArticleLinkHandler(this.holder.articleView.zhiyueApplication).onPhoneCall(url.substring("tel:".length()), this.holder.articleView.getArticle().getId(), null, this.holder.articleView.getArticle().getClipId(), this.holder.articleView.entry);
            return true;
        } else if (url.startsWith("file://")) {
            return true;
        } else {
            if (url.startsWith("local:")) {
                // The part after local: is opened in-app, and the page itself never navigates.
                UrlLauncher.openUrl(this.holder.articleView.getActivity(), " ", url.substring("local:".length()), false, true, null, true);
                return true;
            } else if (url.startsWith("http") && !TextUtils.isEmpty(path) && path.startsWith("/jsapi/")) {
                // This is the same /jsapi/ dispatch as in onLoadResource, but here the navigation
                // is consumed whatever action comes back.
                JsAction action = this.holder.webHelper.dispatch(url.substring(url.indexOf("/jsapi/") + "/jsapi/".length()));
                if (action instanceof BodyFloatWinAction) {
                    BodyFloatWinAction winAction = (BodyFloatWinAction) action;
                    String imageUrl = winAction.getImageUrl();
                    String type = winAction.getType();
                    String id = winAction.getId();
                    String title = winAction.getTitle();
                    String link = winAction.getLink();
                    String desc = winAction.getDesc();
                    String timeLine = winAction.getExtra();
                    this.holder.articleView.showBodyFloatWin(imageUrl, type, id, title, link, desc, timeLine);
                }
                return true;
            } else {
                // baseUrl stays empty for any other host, and that skips the app-link parsing
                // below.
                String baseUrl = "";
                if (url.startsWith("http://portal.example/")) {
                    baseUrl = "http://portal.example/";
                } else if (url.startsWith("https://portal.example/")) {
                    baseUrl = "https://portal.example/";
                } else if (url.startsWith("http://" + ApiConfig.host + "/")) {
                    baseUrl = "http://" + ApiConfig.host + "/";
                } else if (url.startsWith("https://" + ApiConfig.host + "/")) {
                    baseUrl = "https://" + ApiConfig.host + "/";
                }
                // app links look like <baseUrl><type char>/<target>
                if (!TextUtils.isEmpty(baseUrl) && url.length() >= baseUrl.length() + 3) {
                    char linkType = url.charAt(baseUrl.length());
                    if (url.charAt(baseUrl.length() + 1) == '/') {
                        String target = url.substring(baseUrl.length() + 2);
                        String value = target;
                        // A target that starts with a slash gives indexOf 0, so value stays the
                        // whole target.
                        if (target.indexOf("/") > 0) {
                            value = target.substring(0, target.indexOf("/"));
                        }
                        switch (linkType) {
                            case 'c':
                                // A 'c' link wraps a full http(s) URL as its target; anything else
                                // breaks out to the generic open after the switch.
                                if (!target.startsWith("http://") && !target.startsWith("https://")) {
                                    break;
                                }
                                try {
                                    Uri uri = Uri.parse(target);
                                    String path2 = uri.getPath();
                                    if (!TextUtils.isEmpty(path2) && path2.startsWith("/jsapi/")) {
                                        JsAction action2 = this.holder.webHelper.dispatch(target.substring(target.indexOf("/jsapi/") + "/jsapi/".length()));
                                        if (action2 instanceof BodyFloatWinAction) {
                                            BodyFloatWinAction winAction2 = (BodyFloatWinAction) action2;
                                            String imageUrl2 = winAction2.getImageUrl();
                                            String type2 = winAction2.getType();
                                            String id2 = winAction2.getId();
                                            String title2 = winAction2.getTitle();
                                            String link2 = winAction2.getLink();
                                            String desc2 = winAction2.getDesc();
                                            String timeLine2 = winAction2.getExtra();
                                            this.holder.articleView.showBodyFloatWin(imageUrl2, type2, id2, title2, link2, desc2, timeLine2);
                                        }
                                        return true;
                                    }
                                    // A view=fullscreen query opens the target in the fullscreen
                                    // web view. Other 'c' targets break out and are opened as a
                                    // whole link.
                                    String queryParameter = uri.getQueryParameter("view");
                                    if (!TextUtils.isEmpty(queryParameter) && queryParameter.equals("fullscreen")) {
                                        FullscreenWebviewActivity.start(this.holder.articleView.getActivity(), target);
                                        return true;
                                    }
                                } catch (Exception e) {
                                    // malformed link, handled like any other link below
                                }
                                break;
                            case 'f':
                                // Only anonymous users get the login prompt, with value kept in
                                // orderId; the link is consumed either way.
                                if (this.holder.articleView.zhiyueModel.getUser().isAnonymous()) {
                                    this.holder.articleView.orderId = value;
                                    // ArticleLoginClickListener receives this client so that its
                                    // button can reach the article's activity.
                                    CuttDialogs.showSimpleDialog(this.holder.articleView.getActivity(), this.holder.articleView.getLayoutInflater(), this.holder.articleView.getString(R.string.ask_login), this.holder.articleView.getString(R.string.action_ask_login), this.holder.articleView.getString(R.string.btn_login), true, new ArticleLoginClickListener(this));
                                }
                                return true;
                            case 'g':
                                ChattingLauncher.startPrivateChatting(this.holder.articleView.getActivity(), "", value);
                                return true;
                            case 'i':
                                // The 'i' and 'p' cases both log an article-link event for the
                                // current item and open article value. They differ only in the
                                // last argument to openArticle.
                                StatisticalUtil.runListTask(ArticleParams.createEvent(this.holder.articleView.cardAtom.getArticle().getItemId(), value, ArticleParams.LinkType.ARTICLE_LINK));
                                this.holder.articleView.articleStatistics.openArticle(value, false, 1, 0);
                                return true;
                            case 'p':
                                StatisticalUtil.runListTask(ArticleParams.createEvent(this.holder.articleView.cardAtom.getArticle().getItemId(), value, ArticleParams.LinkType.ARTICLE_LINK));
                                this.holder.articleView.articleStatistics.openArticle(value, false, 1, 1);
                                return true;
                            case 'u':
                                // The profile opens with the cached avatar and name when the
                                // article's user map has value, and with the ID alone otherwise.
                                Map<String, User> users = this.holder.articleView.getArticle().getUsers();
                                if (users != null) {
                                    User user = users.get(value);
                                    if (user != null) {
                                        ProfileNavigator.openProfile(this.holder.articleView.getActivity(), value, user.getAvatar(), user.getName(), false);
                                        return true;
                                    } else {
                                        ProfileNavigator.openProfile(this.holder.articleView.getActivity(), value, false);
                                        return true;
                                    }
                                } else {
                                    ProfileNavigator.openProfile(this.holder.articleView.getActivity(), value, false);
                                    return true;
                                }
                            default:
                                break;
                        }
                    }
                    // This is reached after a 'c' link or an unknown type breaks out of the
                    // switch, and it is always true there because the same slash was checked
                    // above. It is false only when the character after the type is not a slash.
                    // Matching links are opened in-app and logged as link clicks.
                    if (url.length() >= baseUrl.length() + 2 && url.charAt(baseUrl.length() + 1) == '/') {
                        UrlLauncher.openUrl(this.holder.articleView.getActivity(), " ", url, false, true, null, true);
                        new ArticleLinkHandler(this.holder.articleView.zhiyueApplication).onLinkClick(url, this.holder.articleView.getArticle().getId());
                        return true;
                    }
                }
                // Non-http schemes left at this point are handed back to the WebView. Other
                // http(s) links, including app-host links that don't fit the type/target form,
                // open through UrlLauncher.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Logger.d("ArticleActivityView", "webView - not need overrideUrlLoading - :" + url);
                    return false;
                }
                UrlLauncher.openUrl(this.holder.articleView.getActivity(), url, "");
                return true;
            }
        }
        // Only the /viewImg branch reaches this line, and it consumes the tap whether or not the
        // gallery opened.
        return true;
    }
}
