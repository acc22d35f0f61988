/*
 * Handles the outcome of a batch take-down request sent by BatchOfflineClickListener. onBegin
 * shows the header progress bar and disables the edit control, and handleResult restores both
 * first, so the screen is usable again after success and failure alike.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.AsyncQueryCallback;

import java.util.HashMap;

class BatchOfflineCallback implements AsyncQueryCallback {
    final BatchOfflineClickListener owner;

    BatchOfflineCallback(BatchOfflineClickListener owner) {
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

        // Success needs no exception, a non-null message and code 0; a missing message without an
        // exception still counts as failure.
        if (ex == null && msg != null && msg.getCode() == 0) {
            owner.activity.showShortToastRes(R.string.offline_success);
            ShopProductListActivity.selectedItems = new HashMap<>();
            owner.activity.clearSelection();
            owner.activity.refreshProducts();
        } else {
            // Appends the exception message if there is one, otherwise the server message,
            // otherwise nothing.
            owner.activity.showErrorMessage(owner.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : msg != null ? msg.getMessage() : ""));
        }
    }
}
