/*
 * Shows the footer's loading state, then starts a new SearchTask for the activity's current query
 * to fetch the next page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * "Load more" under the results: fetches the next page of the same query.
 */
class SearchLoadMoreClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchLoadMoreClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreFooter.showLoading();
        // Each tap creates a new task, because an AsyncTask can be executed only once.
        activity.new SearchTask().execute(activity.query);
    }
}
