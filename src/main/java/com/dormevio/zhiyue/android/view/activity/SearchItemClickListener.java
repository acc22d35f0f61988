/*
 * Opens the article of a tapped search result. The row's item must be a
 * SearchResultActivity.SearchItem whose bvo carries an article; every other row does nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;

/**
 * A tapped search result (or ad) opens its article; the list lives in the search screen.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity.SearchTask task;

    SearchItemClickListener(SearchResultActivity.SearchTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any other item object is ignored, and so is a null item, because instanceof is false for
        // null.
        if (!(item instanceof SearchResultActivity.SearchItem))
            return;
        FeedItemBvo bvo = ((SearchResultActivity.SearchItem) item).bvo;
        // An item with no bvo or no article opens nothing. The view's context is cast to Activity,
        // so the list must be hosted in one.
        if (bvo != null && bvo.getArticle() != null)
            new ArticleLinkOpener((Activity) view.getContext()).openArticle(bvo.getArticle().getId());
    }
}
