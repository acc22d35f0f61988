/*
 * Click handler for the show-comments button. It records a statistics action on the shared
 * statistics object, then opens the comment list for the owner presenter's current product.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Handles click event of "show comments" button.
 */
@NBSInstrumented
class OpenCommentsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "25";
        StatisticalUtil.statGoods("1",ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        // The value 10 goes straight into ProductCommentListActivity.start. The statistics call
        // comes first, so the action is recorded before the new activity is launched.
        ProductCommentListActivity.start(owner.activity, owner.productId, 10);
        NBSEventTraceEngine.onClickEventExit();
    }

    OpenCommentsClickListener(ProductDetailPresenter owner) {
        this.owner = owner;
    }

    final ProductDetailPresenter owner;
}
