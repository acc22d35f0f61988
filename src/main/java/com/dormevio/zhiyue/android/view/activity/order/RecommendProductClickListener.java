/*
 * Opens ProductRecommendActivity for the id of holder.activity.product, wrapped in the click trace
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductHolder holder;


    RecommendProductClickListener(ShopProductListActivity.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The product id is read from the activity's product field at click time, not captured
        // when the listener was built.
        ProductRecommendActivity.launch(holder.activity.getActivity(), holder.activity.product.getId());//跳到推荐列表
        NBSEventTraceEngine.onClickEventExit();
    }
}
