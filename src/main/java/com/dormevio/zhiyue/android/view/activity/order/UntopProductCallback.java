/*
 * Handles the reply to an untop request from UntopProductClickListener. onBegin shows the header
 * progress bar and disables the edit control. handleResult restores them and, on success, relabels
 * the clicked row with btn_top_product_shop, resets the holder's selection and redraws the list
 * without reloading.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.AsyncQueryCallback;

import java.util.HashMap;

class UntopProductCallback implements AsyncQueryCallback {
    final UntopProductClickListener owner;
    /**
     * This is the clicked view whose text_product_top label is updated.
     */
    final View view;

    UntopProductCallback(UntopProductClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void handle(Exception error, Object res, int token) {
        handleResult(error, (ActionMessage)res, token);
    }

    @Override
    public void onBegin() {
        owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        owner.holder.activity.findViewById(R.id.text_item_edit).setEnabled(false);
    }

    public void handleResult(Exception ex, ActionMessage msg, int token) {
        owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        owner.holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);

        // Success needs no exception, a non-null message and code 0; any failure leaves the label
        // as it was.
        if (ex == null && msg != null && msg.getCode() == 0) {
            ((TextView)view.findViewById(R.id.text_product_top)).setText(R.string.btn_top_product_shop);
            owner.holder.activity.showShortToastRes(R.string.untop_success);
            owner.holder.selectedItems = new HashMap<>();
            owner.holder.activity.clearSelection();
            owner.holder.activity.productAdapter.notifyDataSetChanged();
        } else {
            // Appends the exception message, else the server message, else nothing.
            owner.holder.activity.showErrorMessage(owner.holder.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : msg != null ? msg.getMessage() : ""));
        }
    }
}
