/*
 * Sends an untop request for holder.activity.product in holder.activity.itemId by calling
 * ShopProductTask.updateProductTop with false. It gives the clicked view to UntopProductCallback
 * so the row can be relabelled.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ShopProductTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UntopProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductHolder holder;

    UntopProductClickListener(ShopProductListActivity.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopProductTask model = new ShopProductTask(((ZhiyueApplication)holder.activity.getApplicationContext()).getModelDelegate());
        // The item id and product id are read from the activity at click time, not stored in the
        // listener.
        model.updateProductTop(holder.activity.itemId, holder.activity.product.getId(), false, new UntopProductCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
