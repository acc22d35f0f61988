/*
 * Handles a click on a group-buy product view by opening that product's detail page and then
 * queuing a detail statistics task tagged with the group-buy event source. The clicked product
 * comes from productMeta. The owner presenter supplies the host activity and the id of the product
 * page currently shown.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens order product detail page in response to the product view being clicked.
 */
@NBSInstrumented
class GroupBuyDetailClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler so the click trace engine sees its
        // full duration, so exit has to stay the last statement. The statistics entry pairs the
        // current page's productId with the clicked product's id and passes 0 as the third
        // argument.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderProductDetailInfoActivity.start(owner.activity, productMeta.getId(),
                false, false);
        StatisticalUtil.runDetailTask(ArticleParams.create(owner.productId, productMeta.getId(), 0,
                ArticleParams.EventSource.PRODUCT_GROUPBUY));
        NBSEventTraceEngine.onClickEventExit();
    }

    GroupBuyDetailClickListener(ProductDetailPresenter owner, OrderProductMeta productMeta) {
        this.owner = owner;
        this.productMeta = productMeta;
    }

    final ProductDetailPresenter owner;
    final OrderProductMeta productMeta;
}
