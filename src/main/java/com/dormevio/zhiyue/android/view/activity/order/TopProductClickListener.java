/*
 * Sends a top request for holder.activity.product within holder.activity.itemId through
 * ShopProductTask.updateProductTop with true, passing the clicked view to TopProductCallback so
 * the row label can change on success.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ShopProductTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductHolder holder;

    TopProductClickListener(ShopProductListActivity.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopProductTask model = new ShopProductTask(((ZhiyueApplication)holder.activity.getApplicationContext()).getModelDelegate());
        // The flag true separates this from UntopProductClickListener, which makes the same call
        // with false.
        model.updateProductTop(holder.activity.itemId, holder.activity.product.getId(), true, new TopProductCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
