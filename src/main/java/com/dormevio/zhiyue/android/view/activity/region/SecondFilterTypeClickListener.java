/*
 * Item click handler for the type grid in the filter panel. Instead of notifying a listener, it
 * edits the shared filterState in place. A second click on the selected item clears the type
 * filter. A click on any other item sets the filter, moves the highlight and empties the min and
 * max inputs.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented  class SecondFilterTypeClickListener implements AdapterView.OnItemClickListener{
    private final SecondFilterView.TypeFilterPanel typePanel;
    private final SecondFilterView filterView;

    SecondFilterTypeClickListener(SecondFilterView.TypeFilterPanel typePanel, SecondFilterView filterView) {
        this.typePanel = typePanel;
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if(typePanel.selectedView == view){
            // clicking the selected type again clears the type filter
            typePanel.filterState.typeFlag = -1;
            typePanel.filterState.typeValue = -1;
            view.setSelected(false);
            // With the selection null, the next click on any item takes the else branch.
            typePanel.selectedView = null;
            ((TextView) view).setTextColor(typePanel.filterView.getResources().getColor(R.color.iOS7_a));
        }else{
            // The flag is set to 0 and the value comes from the clicked item. For example, an item
            // 3 gives a typeValue of 3.
            typePanel.filterState.typeFlag = 0;
            typePanel.filterState.typeValue = Integer.valueOf(typePanel.dataList.get(position));
            view.setSelected(true);
            ((TextView)view).setTextColor(typePanel.filterView.getResources().getColor(R.color.iOS7_d));
            if (typePanel.selectedView != null) {
                if(typePanel.selectedView != view){
                    typePanel.selectedView.setSelected(false);
                    ((TextView)typePanel.selectedView).setTextColor(typePanel.filterView.getResources().getColor(R.color.iOS7_a));
                }
            }
            typePanel.selectedView = view;
            // Both range inputs are emptied, so only the preset choice remains in view.
            typePanel.minInput.setText("");
            typePanel.maxInput.setText("");
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
