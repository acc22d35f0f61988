/*
 * Click handler that records a statistics action and then opens the owner presenter's product
 * message list with the flag set to false. The product id is read from the owner when the click
 * happens, not when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Logs the action and opens the list of messages for a product with the flag set to false.
 */
@NBSInstrumented
class OpenMessageListNoTrackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "27";
        StatisticalUtil.statGoods("1",ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        // Unlike the other two message-list listeners, this one logs before opening and passes
        // false. The statGoods call before it depends on actionId having been set on the previous
        // line.
        ProductMessageListActivity.start(owner.activity, owner.productId, false);
        NBSEventTraceEngine.onClickEventExit();
    }

    OpenMessageListNoTrackClickListener(ProductDetailPresenter owner) {
        this.owner = owner;
    }

    final ProductDetailPresenter owner;
}
