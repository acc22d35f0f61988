/*
 * Chrome client for the web view in BrowserBase that drives the progress bar and title and hands
 * file-upload requests to the activity. Progress and title callbacks hide the bar at 100 percent
 * and copy the page title to the activity. The three openFileChooser overloads store a single-file
 * callback in filePathCallback and call browser.openFileChooser. onShowFileChooser stores the
 * multi-file callback in filePathCallbacks and starts the platform chooser intent.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.utils.Logger;

class BrowserChromeClient extends cn.a.a.a_2 {
    final BrowserBase browser;

    BrowserChromeClient(BrowserBase browser, String s, Class s1) {
        super(s, s1);
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // Progress runs from 0 to 100, so the bar hides only when loading reports complete; for
        // example, 80 keeps it visible.
        int defaultProgress = 100;
        Logger.d("FrameActivity", "load startUrl progress = " + progress);
        if (progress >= defaultProgress) {
            browser.progressBar.setVisibility(View.INVISIBLE);
        }
        super.onProgressChanged(webView, progress);
        // The title is refreshed on every progress step, not only in onReceivedTitle, so it
        // follows the page while it loads.
        browser.setTitle(browser.webView.getTitle());
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        browser.setTitle(title);
    }

    protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        browser.filePathCallback = uploadMsg;
        browser.openFileChooser();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        browser.filePathCallback = uploadMsg;
        browser.openFileChooser();
    }


    protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
        browser.filePathCallback = uploadMsg;
        browser.openFileChooser();
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {

        // Release a pending callback before storing the new one
        if (browser.filePathCallbacks != null) {
            // Passing null reports the earlier file request to the page as cancelled.
            browser.filePathCallbacks.onReceiveValue(null);
            browser.filePathCallbacks = null;
        }
        // コールバックを格納
        browser.filePathCallbacks = filePathCallback;

        // createIntent builds the chooser intent from the accept types and options the page
        // requested.
        Intent intent = fileChooserParams.createIntent();
        try {
            // The result arrives in the activity with request code 601, and the activity must
            // answer filePathCallbacks there.
            browser.startActivityForResult(intent, 601);
        } catch (ActivityNotFoundException e) {
            // The stored callback is dropped, and returning false tells the WebView that no
            // chooser was shown.
            browser.filePathCallbacks = null;
            Toast.makeText(browser.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }
        // Returning true tells the WebView that filePathCallbacks will be answered later, from the
        // activity.
        return true;
    }
}
