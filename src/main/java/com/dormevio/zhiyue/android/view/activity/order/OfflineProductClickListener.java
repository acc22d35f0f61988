/*
 * Takes a single product down: it refuses non-editable products with a prompt, and otherwise sends
 * a one-entry id to item id map to ShopProductTask with the flag set to true, handing the clicked
 * view to OfflineProductCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ShopProductTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class OfflineProductClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductHolder holder;

    OfflineProductClickListener(ShopProductListActivity.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The product comes from holder.activity.product rather than from a list position.
        if (!holder.activity.product.isProductEditable()) {
            holder.activity.showShortToastRes(R.string.product_can_not_pin);
            // Exit must be reported on this early return too, to pair the enter call above.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Map<String, String> productList = new HashMap<String, String>();
        productList.put(holder.activity.product.getId(), holder.activity.product.getItemId());
        ShopProductTask model = new ShopProductTask(((ZhiyueApplication)holder.activity.getApplicationContext()).getModelDelegate());
        model.updateProductsActive(productList, true, new OfflineProductCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
