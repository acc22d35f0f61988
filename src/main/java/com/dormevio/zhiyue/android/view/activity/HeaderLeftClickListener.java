/*
 * Forwards a click on the browser header's left button to btnActionHeaderLeft of the given
 * SimpleBorwser, so the behaviour lives in that one method.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Back button of the browser header: back in the page history, or closes the browser.
 */
class HeaderLeftClickListener implements View.OnClickListener {
    final SimpleBorwser browser;

    HeaderLeftClickListener(SimpleBorwser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.btnActionHeaderLeft(v);
    }
}
