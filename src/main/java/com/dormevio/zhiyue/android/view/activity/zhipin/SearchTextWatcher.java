/*
 * Text watcher of the category search box that refreshes the length counter and reruns the keyword
 * filter after each edit.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the categories by the typed name and counts its characters against the cap.
 */
class SearchTextWatcher implements TextWatcher {
    final JobListSelectActivity activity;

    SearchTextWatcher(JobListSelectActivity activity) {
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
        // For example, "厨师" with maxNameLength 10 shows "2/10"; clearing the box passes an empty
        // keyword on to filterByKeyword.
        activity.searchNumText.setText(s.length() + "/" + activity.maxNameLength);
        activity.filterByKeyword(s.toString());
    }
}
