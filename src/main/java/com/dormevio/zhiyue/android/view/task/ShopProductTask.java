/*
 * Runs shop-owner product actions on the model's order product manager, each in a one-off
 * AsyncQueryTask. Each query step makes one manager call and stores the reply as the task result
 * for the caller's AsyncQueryCallback. The batch methods take a map of products and pass null as
 * the manager call's second argument. queryProducts can clear the item's cached products before
 * loading its first page.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderProductManager;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;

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
                // The products map and the active flag are passed on unchanged.
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productBatchOnline(products, null, active);
            }
        }.setCallback(callback).execute();
    }

    /** Pins the listed products to the top of the shop, or unpins them. */
    public void updateProductsTop(final Map<String, String> products, final boolean top,
                                  AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The products map and the top flag are passed on unchanged.
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productBatchPin(products, null, top);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Loads the first page of the shop item's products; the callback gets the OrderProductMetas.
     *
     * @param clearCache drop the cached products of the item first
     * @param online     products on sale (true) or off sale
     * @param withStyle  include the products' styles
     * @param cache      "1" lets the server answer from its cache
     * @param orderKey   the list order, e.g. "1" pinned products first
     * @param filterStock "-1" for no stock filter
     * @param sort       "-1" for the default sort
     */
    public void queryProducts(final String itemId, final boolean clearCache, final boolean online,
                              final boolean withStyle, final String cache, final String orderKey,
                              final String filterStock, final String sort,
                              AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<OrderProductMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                OrderProductManager manager = zhiyueModel.getOrderManagers().getOrderProductManager();
                // Clearing runs first, on the same background thread, so loadNew starts without
                // the item's cached products.
                if (clearCache) {
                    manager.clear(itemId);
                }
                // itemId fills both of loadNew's first two arguments, and withStyle becomes text:
                // true gives "1", false gives "0".
                result.result = manager.loadNew(itemId, itemId, online, orderKey, cache, filterStock,
                        withStyle ? "1" : "0", sort);
            }
        }.setCallback(callback).execute();
    }

    /** Pins a product to the top of the shop item, or unpins it. */
    public void updateProductTop(final String itemId, final String productId, final boolean top,
                                 AsyncQueryTask.AsyncQueryCallback callback) {
        // productPin pins or unpins one product of the item, unlike the batch productBatchPin.
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productPin(itemId, productId, top);
            }
        }.setCallback(callback).execute();
    }
}
