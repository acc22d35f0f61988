/*
 * Shows a confirm/cancel dialog naming the order id. OK starts a background call that finishes the
 * order through the order-placed list manager. The result is checked on the main thread: only a
 * non-null ActionMessage with code 0 calls the callback. Anything else, including an exception
 * thrown during the call, shows a failure toast. The activity, order and callback are fixed at
 * construction and read later from both the worker thread and the UI thread.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Asks a merchant to confirm that an order is done; a confirmed order is finished on the server
 * and the callback told.
 */
public class VipOrderDialog {

    /** Told once the order has been finished. */
    public interface Callback {
        void onDone();
    }

    final Activity activity;
    final OrderOrderMeta order;
    final Callback callback;

    public VipOrderDialog(Activity activity, OrderOrderMeta order, Callback callback) {
        this.activity = activity;
        this.order = order;
        this.callback = callback;
    }

    /**
     * Cancel has no listener, so it only closes the dialog and the order is left untouched.
     */
    public void show() {
        new AlertDialog.Builder(activity).setMessage("确认订单 " + order.getOrderId() + " 已完成？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishOrder();
                    }
                }).show();
    }

    void finishOrder() {
        // Any exception is turned into a null result, so onPostExecute has a single failure path.
        new AsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return ZhiyueApplication.getInstance().getModelDelegate().getOrderManagers()
                            .getOrderPlacedListManager().finishOrder(order.getOrderId());
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                // Code 0 is the only success value: a null message or, say, code 1 both lead to
                // the toast. callback is called without a null check, so it must be supplied.
                if (message != null && message.getCode() == 0) {
                    callback.onDone();
                } else {
                    ToastUtils.show(activity, "操作失败");
                }
            }
        }.execute();
    }
}
