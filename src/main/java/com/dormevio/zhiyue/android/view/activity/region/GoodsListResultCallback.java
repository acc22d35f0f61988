/*
 * Merges a finished goods query into the activity's list controller. handle always stops the
 * refresh indicator first. For a SecondHandsListItems result it either replaces the items
 * (refresh) or appends them (load more), records the page's next value as the activity offset, and
 * enables load more only while that offset is not -1. The outer branch on whether the list already
 * holds items decides how an empty page is shown.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class GoodsListResultCallback implements AsyncQueryTask.AsyncQueryCallback {
    private final SecondGoodsListActivity activity;
    private final boolean refresh;

    GoodsListResultCallback(SecondGoodsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object data, int query_code) {
        activity.stopRefresh();
        // Any other data, including null, changes nothing beyond stopping the indicator.
        if (data != null && data instanceof SecondHandsListItems) {
            SecondHandsListItems result = (SecondHandsListItems) data;
            if (activity.listController.getData().size() != 0) {
                // An empty page on refresh clears the old items, while on load more it only marks
                // the end of the data.
                if (result == null || result.getArticles() == null || result.getArticles().size() == 0) {
                    if (refresh) {
                        activity.listController.getData().clear();
                        activity.listController.notifyDataSetChanged();
                        activity.listController.setNoDataText("");
                    } else {
                        activity.listController.setNoMoreData();
                    }
                } else {
                    // The next query continues from here. For example, next = -1 turns load more
                    // off a few lines below.
                    activity.offset = result.getNext();
                    List<ArticleBvo> list = result.getArticles();
                    if (refresh) {
                        activity.listController.getData().clear();
                        activity.listController.setData(list);
                    } else {
                        activity.listController.getData().addAll(list);
                    }
                    activity.listController.setParams(result.getParams());
                    activity.listController.notifyDataSetChanged();
                    if (activity.listController.getData().size() == 0
                            && list.size() == 0) {
                        activity.listController.setNoDataText("");
                    } else {
                        activity.listController.setLoadMoreEnabled(activity.offset != -1);
                    }
                }
            } else {
                // When both the list and the page are empty, only the no-data text is set.
                if (result == null || result.getArticles() == null || result.getArticles().size() == 0) {
                    activity.listController.setNoDataText("");
                } else {
                    activity.offset = result.getNext();
                    List<ArticleBvo> list = result.getArticles();
                    // With an empty list, a refresh sets the page as the data, while load more
                    // appends to the existing data object.
                    if (refresh) {
                        activity.listController.setData(list);
                    } else {
                        activity.listController.getData().addAll(list);
                    }
                    activity.listController.setParams(result.getParams());
                    activity.listController.notifyDataSetChanged();
                    if (activity.listController.getData().size() == 0
                            && list.size() == 0) {
                        activity.listController.setNoDataText("");
                    } else {
                        // Load more stays available as long as the stored offset is anything but
                        // -1.
                        activity.listController.setLoadMoreEnabled(activity.offset != -1);
                    }
                }
            }
        }
    }
}
