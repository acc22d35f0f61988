/*
 * Handles the reply to an untop request that reports to a BatchHolder, toggling the header
 * progress bar and edit control around the request. On success it replaces the static selection
 * map, clears the selection and reloads the product list rather than redrawing in place.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.AsyncQueryCallback;

import java.util.HashMap;

class UntopSelectedCallback implements AsyncQueryCallback {
    final BatchHolder holder;

    UntopSelectedCallback(BatchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handle(Exception error, Object res, int token) {
        handleResult(error, (ActionMessage)res, token);
    }

    @Override
    public void onBegin() {
        holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        holder.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception ex, ActionMessage msg, int token) {
        holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // These are restored before the branch, so both outcomes leave the edit control usable.
        holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);

        // Success needs no exception, a non-null message and code 0.
        if (ex == null && msg != null && msg.getCode() == 0) {
            holder.activity.showShortToastRes(R.string.untop_success);
            ShopProductListActivity.selectedItems = new HashMap<>();
            holder.activity.clearSelection();
            holder.activity.refreshProducts();
        } else {
            holder.activity.showErrorMessage(holder.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : msg != null ? msg.getMessage() : ""));
        }
    }
}
