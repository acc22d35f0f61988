/*
 * Handles a click on a product view by opening that product's detail page, then queuing a detail
 * statistics task. Its event source is derived from the product's type rather than fixed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens product detail page when the product view is clicked.
 */
@NBSInstrumented
class ProductDetailTypeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderProductDetailInfoActivity.start(owner.activity,
                productMeta.getId(), false, false);
        // The only difference from GroupBuyDetailClickListener is this source:
        // ArticleParams.sourceForType maps productMeta.getType() to an event source, while the ids
        // pair the current page's product with the clicked one.
        StatisticalUtil.runDetailTask(ArticleParams.create(owner.productId, productMeta.getId(), 0,
                ArticleParams.sourceForType(productMeta.getType())));
        NBSEventTraceEngine.onClickEventExit();
    }

    ProductDetailTypeClickListener(ProductDetailPresenter owner, OrderProductMeta productMeta) {
        this.owner = owner;
        this.productMeta = productMeta;
    }

    final ProductDetailPresenter owner;
    final OrderProductMeta productMeta;
}
