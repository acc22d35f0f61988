/*
 * Click handler that records a statistics action and then asks the owner presenter to expand a
 * reference block to its full list. State is captured at construction and replayed on each click.
 * HideRefersClickListener holds the same fields and differs only by passing false.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Displays the full list of references for a product.
 */
@NBSInstrumented
class ShowAllRefersClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "24";
        StatisticalUtil.statGoods("1",ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        // The true flag expands the block. The other five values are passed through unchanged, so
        // both listeners for a block must be built with the same arguments to toggle the same
        // content.
        owner.showRefers(true, index, items, limit, extraItems, expanded);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The parameters are renamed on storage: moreViews becomes items, collapsedViewCount becomes
     * limit, and allViews becomes extraItems.
     */
    ShowAllRefersClickListener(ProductDetailPresenter activity, int index, List moreViews,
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
