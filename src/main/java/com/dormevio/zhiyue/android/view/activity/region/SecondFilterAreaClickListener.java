/*
 * Item click handler for the area filter list. It marks the clicked row selected and deselects the
 * previous one. It then passes the row's id and name to the area listener through switch1, hides
 * the panel and stores the position.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented class SecondFilterAreaClickListener implements AdapterView.OnItemClickListener {
    private final SecondFilterView.AreaFilterPanel areaPanel;
    private final SecondFilterView filterView;

    SecondFilterAreaClickListener(SecondFilterView.AreaFilterPanel areaPanel, SecondFilterView filterView) {
        this.areaPanel = areaPanel;
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        view.setSelected(true);
        view.findViewById(R.id.tv_issl_title).setSelected(true);
        if (areaPanel.selectedView != null) {
            // When the same row is clicked again, it stays selected.
            if (areaPanel.selectedView != view) {
                areaPanel.selectedView.setSelected(false);
            }
        }
        areaPanel.selectedView = view;
        // metaList is indexed by the list position, so its order must match the adapter's order.
        final IdNameMeta meta = areaPanel.metaList.get(position);
        // A null entry or a missing listener skips the callback, but the panel still hides and
        // records the position.
        if(meta != null){
            if(areaPanel.filterView.areaListener != null){
                areaPanel.filterView.areaListener.switch1(meta.getId(), meta.getName());
            }
        }
        areaPanel.hide();
        areaPanel.position = position;
        NBSEventTraceEngine.onItemClickExit();
    }
}
