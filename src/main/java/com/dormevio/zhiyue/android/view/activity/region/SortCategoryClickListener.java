/*
 * Click handler for a top-level category row in the category panel. It moves the highlight from
 * the previous category row to the clicked one. It then loads that category's subcategories from
 * the data source into the sub adapter and records the selected position.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented class SortCategoryClickListener implements View.OnClickListener {
    private final SecondFilterView.CategoryFilterPanel.CategoryItemHolder holder;

    SortCategoryClickListener(SecondFilterView.CategoryFilterPanel.CategoryItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The row's tag must hold its Integer position, which is used to index the holder's list.
        Integer position = (Integer) view.getTag();
        if (holder.categoryPanel.selectedCategoryView != null) {
            holder.categoryPanel.selectedCategoryView.findViewById(R.id.rl_iscll_item).setSelected(false);
            holder.categoryPanel.selectedCategoryView.findViewById(R.id.tv_iscll_title).setSelected(false);
        }


        // The previous row is cleared before this one is set, so clicking the same row leaves it
        // highlighted.
        holder.categoryPanel.selectedCategoryView = view;

        holder.categoryPanel.selectedCategoryView.findViewById(R.id.rl_iscll_item).setSelected(true);
        holder.categoryPanel.selectedCategoryView.findViewById(R.id.tv_iscll_title).setSelected(true);

        IdNameMeta meta = holder.list.get(position);
        // No listener is called and the panel stays open; a choice is reported only from the sub
        // list.
        List<IdNameMeta> metas = holder.categoryPanel.dataSource.getSortSubList(meta.getId());
        holder.categoryPanel.subAdapter.setSubList(meta, metas);

        holder.categoryPanel.selectedPosition = position.intValue();
        NBSEventTraceEngine.onClickEventExit();
    }
}
