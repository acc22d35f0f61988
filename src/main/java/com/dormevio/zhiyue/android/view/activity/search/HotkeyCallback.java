/*
 * Receives the hot-keyword query result and passes it to the activity only when there are words.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Shows the hot keywords once a non-empty list arrives; a failure leaves them hidden.
 */
class HotkeyCallback implements AsyncQueryTask.AsyncQueryCallback<List<String>> {
    final NewSearchActivity activity;

    HotkeyCallback(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<String> words, int count) {
        // The exception and count are not read. A null or empty list shows nothing, whatever the
        // exception.
        if (words != null && !words.isEmpty()) {
            activity.showHotkeys(words);
        }
    }
}
