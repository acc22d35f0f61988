/*
 * Click handler that records a statistics action and then asks the owner presenter to collapse a
 * block of references. Every argument that showRefers needs is captured at construction, so each
 * click replays the same block index, lists, count and expanded flag. ShowAllRefersClickListener
 * holds identical state and differs only by passing true instead of false.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Collapses the block of references for a product.
 */
@NBSInstrumented
class HideRefersClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // actionId lives on the application-wide statistics object, so it must be set before
        // statGoods reads it back, and it stays set for whatever is logged next.
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "26";
        StatisticalUtil.statGoods("1",ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        owner.showRefers(false, index, items, limit, extraItems, expanded);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The constructor renames its parameters: moreViews becomes items, collapsedViewCount becomes
     * limit, and allViews becomes extraItems.
     */
    HideRefersClickListener(ProductDetailPresenter activity, int index, List moreViews,
            int collapsedViewCount, List allViews, boolean expanded) {
        this.owner = activity;
        this.index = index;
        this.items = moreViews;
        this.limit = collapsedViewCount;
        this.extraItems = allViews;
        this.expanded = expanded;
    }

    final ProductDetailPresenter owner;
    final int index;
    final List items;
    final int limit;
    final List extraItems;
    final boolean expanded;
}
