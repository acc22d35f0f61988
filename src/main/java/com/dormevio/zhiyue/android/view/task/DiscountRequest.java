/*
 * Each method builds a one-off anonymous AsyncQueryTask whose query step makes a single model or
 * order-manager call and stores the reply in result.result. setCallback then hands that reply, or
 * the thrown exception, to the caller's AsyncQueryCallback. Callers should treat the result as the
 * type named in each task's generic argument. loadGrabs adapts AsyncQueryCallback to its own
 * LoadCallback, and subscribeGrab runs with no callback, so its outcome is never reported.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;

/**
 * Background requests of the product and order screens; each callback gets the server's answer.
 */
public class DiscountRequest {

    public interface OrderAppealCallback {
        void onBegin();

        void handleResult(Exception e, OrderOrderMeta result);
    }

    /**
     * onResult's refresh is 1 when loadGrabs was called with refresh true and 0 otherwise, so the
     * caller can tell a first page from a following one.
     */
    public interface LoadCallback {
        void onBegin();

        void onResult(Exception e, GrabArticleMetas item, int refresh);
    }

    final ZhiyueModel zhiyueModel;

    public DiscountRequest(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** Checks a discount code for the product; the callback gets the DiscountMeta. */
    public void requestDiscount(final String productId, final String code, final int pay,
                                AsyncQueryTask.AsyncQueryCallback callback) {
        // orderGetDiscount takes the code before productId; pay is passed on unchanged.
        new AsyncQueryTask<DiscountMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.orderGetDiscount(code, productId, pay);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Files a refund complaint with the given content for the order; the callback gets the
     * ActionMessage.
     */
    public void submitAppeal(final String orderId, final String content, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderPlacedListManager()
                        .refundComplain(orderId, content);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The callback gets the product's OrderProductMeta.
     */
    public void loadProduct(final String productId, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<OrderProductMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager().productInfo(productId);
            }
        }.setCallback(callback).execute();
    }

    /** Registers (1) or withdraws (0) the user's wish to join the product's group buy. */
    public void submitWant(final String productId, final int want, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager()
                        .productRequestNotice(productId, want);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The callback gets the ShareInfoMeta for the product.
     */
    public void requestShare(final String productId, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ShareInfoMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager().getShareInfo(productId);
            }
        }.setCallback(callback).execute();
    }

    /** Loads a page of the clip's grab articles of the type; refresh starts from the first page. */
    public void loadGrabs(final String clipId, final String type, final boolean refresh, final LoadCallback callback) {
        new AsyncQueryTask<GrabArticleMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getGrabArticles(clipId, type, refresh);
            }
        }.setCallback(new AsyncQueryTask.AsyncQueryCallback<GrabArticleMetas>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, GrabArticleMetas result, int count) {
                // The boolean becomes an int for LoadCallback: refresh true gives 1, false gives
                // 0.
                callback.onResult(e, result, refresh ? 1 : 0);
            }
        }).execute();
    }

    /** Asks to be reminded when the grab article starts. */
    public void subscribeGrab(final String articleId) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // No callback is set, so the reply and any failure are discarded.
                result.result = zhiyueModel.subscribeGrab(articleId);
            }
        }.execute();
    }
}
