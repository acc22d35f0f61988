/*
 * Puts holder.activity.product online by sending a one-entry id to item id map to ShopProductTask
 * with the flag set to false, with OnlineProductCallback reporting the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ShopProductTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class OnlineProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductHolder holder;

    OnlineProductClickListener(ShopProductListActivity.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Map<String, String> productList = new HashMap<String, String>();
        productList.put(holder.activity.product.getId(), holder.activity.product.getItemId());
        ShopProductTask model = new ShopProductTask(((ZhiyueApplication) holder
                .activity.getApplicationContext()).getModelDelegate());
        // The request is queued first and the row label is set to btn_product_putaway straight
        // after, before any reply arrives. On success the callback overwrites that text; on
        // failure it remains.
        model.updateProductsActive(productList, false, new OnlineProductCallback(
                this, v));
        ((TextView) v.findViewById(R.id.text_product_putaway))
                .setText(R.string.btn_product_putaway);
        NBSEventTraceEngine.onClickEventExit();
    }
}
