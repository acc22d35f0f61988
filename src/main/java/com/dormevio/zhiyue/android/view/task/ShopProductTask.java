package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.Map;

/**
 * Shop owner actions on products, run in the background; callbacks get the ActionMessage.
 */
public class ShopProductTask {

    final ZhiyueModel zhiyueModel;

    public ShopProductTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** Puts the listed products on sale (active) or takes them off. */
    public void updateProductsActive(final Map<String, String> products, final boolean active,
                                     AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productBatchOnline(products, null, active);
            }
        }.setCallback(callback).execute();
    }

    /** Pins a product to the top of the shop item, or unpins it. */
    public void updateProductTop(final String itemId, final String productId, final boolean top,
                                 AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productPin(itemId, productId, top);
            }
        }.setCallback(callback).execute();
    }
}
