/*
 * Click handler for a subcategory row. It moves the highlight to the clicked row, reports the
 * subcategory id to the type listener through switch2, hides the category panel and records the
 * sub position.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented class SortSubItemClickListener implements View.OnClickListener {
    private final SecondFilterView.CategoryFilterPanel.SubCategoryItemHolder holder;

    SortSubItemClickListener(SecondFilterView.CategoryFilterPanel.SubCategoryItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tag must hold the row's Integer position into holder.list.
        Integer position = (Integer) view.getTag();
        // The previous row is cleared before the new one is set, so exactly one row ends up
        // highlighted, even when the same row is clicked again.
        if (holder.categoryPanel.selectedView != null) {
            holder.categoryPanel.selectedView.findViewById(R.id.view_issl).setSelected(false);
            holder.categoryPanel.selectedView.findViewById(R.id.tv_issl_title).setSelected(false);
        }

        holder.categoryPanel.selectedView = view;

        view.findViewById(R.id.view_issl).setSelected(true);
        view.findViewById(R.id.tv_issl_title).setSelected(true);


        // At position 0 the entry's own id is sent with the parent category's name. For example,
        // tapping row 2 reports that row's own id and name.
        IdNameMeta meta = holder.list.get(position);
        // the first entry stands for the whole parent category
        holder.categoryPanel.filterView.typeListener.switch2(meta.getId(), position == 0 ? holder.parentMeta.getName() : meta.getName());
        holder.categoryPanel.hide();
        
        // The sub position is stored along with the category panel's selectedPosition, which the
        // category click sets.
        holder.categoryPanel.selectedSubPosition = position.intValue();
        NBSEventTraceEngine.onClickEventExit();
    }
}
