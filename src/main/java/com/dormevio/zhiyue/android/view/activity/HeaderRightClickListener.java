/*
 * Builds a plain-text send intent from the browser's web view and lets the user choose the app to
 * share it with.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.view.View;

/**
 * Right icon of the browser header: shares the page shown (its title and address).
 */
class HeaderRightClickListener implements View.OnClickListener {
    final SimpleBorwser browser;

    HeaderRightClickListener(SimpleBorwser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The text is the title, one space, then the address; Java concatenation writes a null
        // title or address as the word null.
        send.putExtra(Intent.EXTRA_TEXT, browser.webView.getTitle() + " " + browser.webView.getUrl());
        browser.startActivity(Intent.createChooser(send, null));
    }
}
