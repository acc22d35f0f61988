/*
 * Item click handler for the sort filter list. It selects the clicked row and deselects the prior
 * one. It then reports the position and label to the sort listener through switch4, hides the
 * panel and refreshes the adapter's highlight.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented  class SecondFilterSortClickListener implements AdapterView.OnItemClickListener{

    private final SecondFilterView.SortFilterPanel sortPanel;
    private final SecondFilterView filterView;

    SecondFilterSortClickListener(SecondFilterView.SortFilterPanel sortPanel, SecondFilterView filterView) {
        this.sortPanel = sortPanel;
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        view.setSelected(true);
        if (sortPanel.selectedView != null) {
            sortPanel.selectedView.setSelected(false);
        }
        sortPanel.selectedView = view;
        if (sortPanel.filterView.sortListener != null) {
            // The label is dataList at the clicked position, so dataList must follow the list's
            // order.
            sortPanel.filterView.sortListener.switch4(position, sortPanel.dataList.get(position));
        }
        sortPanel.hide();
        sortPanel.position = position;


        // This is called after the position is stored, so the adapter marks the new choice.
        sortPanel.sortAdapter.update(sortPanel.position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
