/*
 * Opens the message list for the owner presenter's current product with the flag true, and logs no
 * statistics action.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the list of messages for a product.
 */
@NBSInstrumented
class OpenMessageListClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This makes the same call as OpenMessageListSecondClickListener.
        // OpenMessageListNoTrackClickListener differs by passing false.
        ProductMessageListActivity.start(owner.activity, owner.productId, true);
        NBSEventTraceEngine.onClickEventExit();
    }

    OpenMessageListClickListener(ProductDetailPresenter owner) {
        this.owner = owner;
    }

    final ProductDetailPresenter owner;
}
