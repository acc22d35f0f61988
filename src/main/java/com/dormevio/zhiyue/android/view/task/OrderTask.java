/*
 * Runs order actions against the placed-order list manager, which manager() fetches from the model
 * on each background call. cancelOrder and denyRefund use AsyncQueryTask with the caller's
 * AsyncQueryCallback. confirmOrder uses its own AsyncTask with OrderMetaCallback: it calls onBegin
 * on the main thread first, then onResult with either the caught exception or the order.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderPlacedListManager;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

/**
 * Order actions of the placed-orders screen, run in the background.
 */
public class OrderTask {

    public interface OrderMetaCallback {
        void onBegin();

        void onResult(Exception e, OrderOrderMeta meta);
    }

    final ZhiyueModel zhiyueModel;

    public OrderTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Looked up on every call rather than stored, so each task uses the manager the model returns
     * at that moment.
     */
    OrderPlacedListManager manager() {
        return zhiyueModel.getOrderManagers().getOrderPlacedListManager();
    }

    /** The callback gets the ActionMessage. */
    public void cancelOrder(final String orderId, final String reason, final String groupId,
                            AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // reason and groupId are passed straight through to orderCancel.
                result.result = manager().orderCancel(orderId, reason, groupId);
            }
        }.setCallback(callback).execute();
    }

    /** The callback gets the ActionMessage. */
    public void denyRefund(final String orderId, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = manager().refundDeny(orderId);
            }
        }.setCallback(callback).execute();
    }

    /** The shop confirms the order; the callback gets the updated order. */
    public void confirmOrder(final String orderId, final OrderMetaCallback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return manager().confirmOrder(orderId);
                } catch (Exception e) {
                    // Returned rather than thrown so the failure reaches onResult as (e, null) on
                    // the main thread.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    callback.onResult((Exception) result, null);
                } else {
                    // A null from confirmOrder arrives as a null meta with a null error.
                    callback.onResult(null, (OrderOrderMeta) result);
                }
            }
        }.execute();
    }
}
