/*
 * Handles the outcome of a batch put-online request sent by BatchOnlineClickListener. It toggles
 * the header progress bar and edit control around the request and, on success, resets the
 * selection and reloads the product list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.AsyncQueryCallback;

import java.util.HashMap;

class BatchOnlineCallback implements AsyncQueryCallback {
    final BatchOnlineClickListener owner;

    BatchOnlineCallback(BatchOnlineClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception error, Object res, int token) {
        handleResult(error, (ActionMessage)res, token);
    }

    @Override
    public void onBegin() {
        owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        owner.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception ex, ActionMessage msg, int token) {
        owner.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        owner.activity.findViewById(R.id.text_item_edit).setEnabled(true);

        // Success requires no exception, a non-null message and code 0.
        if (ex == null && msg != null && msg.getCode() == 0) {
            owner.activity.showShortToastRes(R.string.online_success);
            ShopProductListActivity.selectedItems = new HashMap<>();
            // The adapter is pointed at the fresh map, so that it and the static field share one
            // selection again after the replacement above.
            owner.activity.productAdapter.checkedItems = ShopProductListActivity.selectedItems;
            owner.activity.clearSelection();
            owner.activity.refreshProducts();
        } else {
            // The error text is the failure string plus the exception message, else the server
            // message, else nothing.
            owner.activity.showErrorMessage(owner.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : msg != null ? msg.getMessage() : ""));
        }
    }
}
