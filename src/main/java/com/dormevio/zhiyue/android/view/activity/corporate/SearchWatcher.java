/*
 * Text watcher of the company name field that debounces typing through the activity's handler.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Searches the typed name 300 ms after typing stops; an empty name clears the list.
 */
class SearchWatcher implements TextWatcher {
    final CorporateNameSelectActivity activity;

    SearchWatcher(CorporateNameSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The pending message is dropped first so only the last edit searches. Typing "ab" and
        // then "abc" within 300 ms cancels the "ab" search and sends only "abc".
        activity.handler.removeMessages(1);
        String keywords = s.toString().trim();
        // Text that is empty or only whitespace after trimming counts as blank, and with the
        // pending search already removed, nothing is sent.
        if (StringUtils.isBlank(keywords)) {
            activity.companyAdapter.setList(null);
            return;
        }
        activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1, keywords), 300);
    }
}
