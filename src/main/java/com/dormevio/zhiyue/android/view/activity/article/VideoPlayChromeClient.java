/*
 * Adds full-screen video to the page's JS bridge chrome client. While a video is shown, the
 * WebView's custom view is laid over the window's decor view, and it is removed when the WebView
 * asks to hide it. customView marks that a video is showing, and customViewCallback is kept so the
 * WebView can be told once the view is gone.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client of article pages that also shows the page's videos full screen.
 */
class VideoPlayChromeClient extends ArticleActivityView.ArticleViewHolder.JsBridgeChromeClient {
    final ArticleActivityView activity;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    VideoPlayChromeClient(ArticleActivityView.ArticleViewHolder holder, String name, Class handlerClass, ArticleActivityView activity) {
        // holder.super is the qualified call to the superclass constructor, needed because
        // JsBridgeChromeClient is an inner class of ArticleViewHolder.
        holder.super(name, handlerClass);
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while a video is showing is refused at once through its own callback,
        // so at most one overlay exists.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        customViewCallback.onCustomViewHidden();
    }
}
