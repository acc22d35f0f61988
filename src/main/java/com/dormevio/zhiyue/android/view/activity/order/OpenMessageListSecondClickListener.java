/*
 * Opens the owner presenter's product message list with the flag true, and records no statistics
 * action.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Shows list of messages for a product.
 */
@NBSInstrumented
class OpenMessageListSecondClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This makes the same call as OpenMessageListClickListener. owner.productId is read at
        // click time, so a product change on the presenter is picked up.
        ProductMessageListActivity.start(owner.activity, owner.productId, true);
        NBSEventTraceEngine.onClickEventExit();
    }

    OpenMessageListSecondClickListener(ProductDetailPresenter owner) {
        this.owner = owner;
    }

    final ProductDetailPresenter owner;
}
