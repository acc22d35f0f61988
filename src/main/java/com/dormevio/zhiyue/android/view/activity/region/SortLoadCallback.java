/*
 * Fills the category panel's sort adapter with the data source's sort list once a
 * Boolean-returning query finishes without error.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SortLoadCallback implements AsyncQueryTask.AsyncQueryCallback {
    private final SecondFilterView.CategoryFilterPanel categoryPanel;
    private final SecondFilterView filterView;

    SortLoadCallback(SecondFilterView.CategoryFilterPanel categoryPanel, SecondFilterView filterView) {
        this.categoryPanel = categoryPanel;
        this.filterView = filterView;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object data, int query_code) {
        // data must be null or a Boolean; any other type makes the cast throw ClassCastException.
        onSortLoaded(e, (Boolean) data, query_code);
    }

    public void onSortLoaded(Exception ex, final Boolean result, final int query_code) {
        // instanceof is false for null, so a null result or any exception leaves the adapter
        // unchanged.
        if (result instanceof Boolean && ex == null) {
            categoryPanel.sortAdapter.setData(categoryPanel.dataSource.getSortList());
        }
    }
}
