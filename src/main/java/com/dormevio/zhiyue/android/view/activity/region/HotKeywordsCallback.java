/*
 * Receives the hot keyword query result and makes the activity's hot keyword view visible when the
 * list has entries. The exception and type arguments are not used.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class HotKeywordsCallback implements AsyncQueryTask.AsyncQueryCallback {
    final SecondSearchActivity activity;

    HotKeywordsCallback(SecondSearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception exception, Object result, int type) {
        // The cast to List is checked, so a non-list result throws ClassCastException. Element
        // types are not checked at this point.
        List<String> hotKeywordTagList = (List<String>) result;
        showResults(exception, hotKeywordTagList, type);
    }

    public void showResults(Exception exception, List<String> hotKeywordTagList, int type) {
        // A null or empty list returns early and leaves the view's visibility unchanged.
        if (((hotKeywordTagList == null) || (hotKeywordTagList == null) || (hotKeywordTagList.size() == 0))) {
            return;
        }
        activity.hotKeywordsView.setVisibility(View.VISIBLE);
    }
}
