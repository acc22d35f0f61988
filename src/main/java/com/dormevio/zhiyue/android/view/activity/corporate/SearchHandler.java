/*
 * Handler of the name picker that turns a message with code 1 into a company search.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 searches the companies named like its text (sent when typing pauses).
 */
class SearchHandler extends Handler {
    final CorporateNameSelectActivity activity;

    SearchHandler(CorporateNameSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other codes are ignored, and the message's obj must be a String, as SearchWatcher sends
        // it.
        if (msg.what == 1) {
            activity.searchCompany((String) msg.obj);
        }
    }
}
