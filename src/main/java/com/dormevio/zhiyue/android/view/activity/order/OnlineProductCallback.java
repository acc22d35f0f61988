/*
 * Handles the reply to a single-product put-online request from OnlineProductClickListener.
 * onBegin shows the progress bar and disables the edit control. handleResult restores them, and on
 * success it relabels the clicked row, resets the holder's selection and redraws the list without
 * reloading it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.AsyncQueryCallback;

import java.util.HashMap;

class OnlineProductCallback implements AsyncQueryCallback {
    final OnlineProductClickListener owner;
    final View view;

    OnlineProductCallback(OnlineProductClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void handle(Exception error, Object res, int token) {
        handleResult(error, (ActionMessage) res, token);
    }

    @Override
    public void onBegin() {
        owner.holder.activity.findViewById(R.id.header_progress)
                .setVisibility(View.VISIBLE);
        owner.holder.activity.findViewById(R.id.text_item_edit)
                .setEnabled(false);
    }

    public void handleResult(Exception ex, ActionMessage msg, int token) {
        owner.holder.activity.findViewById(R.id.header_progress)
                .setVisibility(View.GONE);
        owner.holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);

        // Success requires no exception, a non-null message and code 0.
        if (ex == null && msg != null && msg.getCode() == 0) {
            // After this toast the row label is set to btn_product_undercarriage, overwriting the
            // text the listener set when the request started.
            owner.holder.activity.showShortToastRes(R.string.online_success);
            ((TextView) view.findViewById(R.id.text_product_putaway))
                    .setText(R.string.btn_product_undercarriage);
            // A fresh map replaces the holder's selection; the static activity map is not touched.
            owner.holder.selectedItems = new HashMap<>();
            owner.holder.activity.clearSelection();
            owner.holder.activity.productAdapter.notifyDataSetChanged();
        } else {
            // Appends the exception message, else the server message, else an empty string.
            owner.holder.activity.showErrorMessage(owner.holder.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : msg != null ? msg.getMessage() : ""));
        }
    }
}
