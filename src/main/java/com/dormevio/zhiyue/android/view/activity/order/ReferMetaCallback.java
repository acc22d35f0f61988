/*
 * Query callback that receives a product's reference data and toggles two blocks in the activity:
 * the seller announcement block and the observer block. It fills whichever list has entries and
 * hides the block otherwise. Nothing is done when the query begins.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows or hides the seller announcement and observer blocks of a product.
 */
class ReferMetaCallback implements AsyncQueryTask.AsyncQueryCallback {

    ReferMetaCallback(ProductDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {}

    @Override
    public void handle(Exception e, Object data, int method) {
        showReferMeta(e, (ProductReferMeta) data, method);
    }
    
    /**
     * Neither the exception nor method is consulted, so visibility depends only on meta. A null
     * meta, a null list or an empty list hides the block, which means a failed load leaves both
     * blocks hidden.
     */
    public void showReferMeta(Exception e, ProductReferMeta meta, int method) {
        // 卖家公告
        if (meta != null && meta.getOwner() != null && meta.getOwner().size() > 0) {
            owner.activity.findViewById(R.id.lay_group_seller_announce).setVisibility(View.VISIBLE);
            owner.sellerAnnounceList.setData(meta.getOwner());
        } else {
            owner.activity.findViewById(R.id.lay_group_seller_announce).setVisibility(View.GONE);
        }

        // The observer block is decided independently of the seller block, so either one can show
        // while the other is hidden.
        if (meta != null && meta.getObserver() != null && meta.getObserver().size() > 0) {
            owner.activity.findViewById(R.id.lay_list_observer).setVisibility(View.VISIBLE);
            owner.observerList.setData(meta.getObserver());
        } else {
            owner.activity.findViewById(R.id.lay_list_observer).setVisibility(View.GONE);
        }
    }

    final ProductDetailPresenter owner;
}
