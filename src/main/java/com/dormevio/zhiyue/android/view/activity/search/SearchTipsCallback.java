/*
 * Callback of one tip request, built with the keyword that request was sent for.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import com.okhttplib.a.e;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the tips for a keyword, a JSON array of words, with the keyword marked in each. Tips for
 * a keyword the box no longer holds are dropped.
 */
class SearchTipsCallback extends e<String> {
    final NewSearchActivity activity;
    final String keyword;

    SearchTipsCallback(NewSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(String data) {
        // Also skips a finishing screen. Example: tips for "ab" that arrive after the box holds
        // "abc" are ignored. The comparison is exact against the box's text.
        if (activity.isFinishing() || !keyword.equals(activity.searchEdit.getText().toString())) {
            return;
        }
        List<String> tips = new ArrayList<String>();
        try {
            // Data that is not a JSON array throws here, and the method returns with the tips
            // shown before left in place.
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                tips.add(array.getString(i));
            }
        } catch (JSONException e) {
            return;
        }
        // Set before setData, so rows bound for the new data mark this keyword.
        activity.highlightKeyword = keyword;
        activity.hotkeyAdapter.setData(tips);
    }
}
