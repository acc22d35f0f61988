/*
 * Background query that asks the category panel's data source for all second-hand types under the
 * panel's clip id. The Boolean it gets back is stored as the query result for whichever callback
 * handles this task.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AllSecondHandTypesQuery extends AsyncQueryTask<Boolean> {
    private final SecondFilterView.CategoryFilterPanel categoryPanel;
    private final SecondFilterView filterView;

    AllSecondHandTypesQuery(SecondFilterView.CategoryFilterPanel categoryPanel, SecondFilterView filterView) {
        this.categoryPanel = categoryPanel;
        this.filterView = filterView;
    }

    @Override
    protected void query(QueryResult st) throws Exception {
        st.result = categoryPanel.dataSource.getAllSecondHandTypes(categoryPanel.clipId);
    }
}
