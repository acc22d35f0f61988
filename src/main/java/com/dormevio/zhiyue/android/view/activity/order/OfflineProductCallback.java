/*
 * Handles the reply to a single-product take-down from OfflineProductClickListener. It keeps the
 * clicked row view so that, on success, it can relabel that row's put-away text and refresh the
 * list in place through the adapter instead of reloading products.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.AsyncQueryCallback;

import java.util.HashMap;

class OfflineProductCallback implements AsyncQueryCallback {
    final OfflineProductClickListener owner;
    /**
     * This is the view passed to the listener's onClick, and the label lookup searches within it.
     */
    final View view;

    OfflineProductCallback(OfflineProductClickListener owner, View view) {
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
        // The progress bar and edit control are restored before branching, so failures leave the
        // screen usable.
        owner.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        owner.holder.activity.findViewById(R.id.text_item_edit).setEnabled(true);

        if (ex == null && msg != null && msg.getCode() == 0) {
            owner.holder.activity.showShortToastRes(R.string.offline_success);
            ((TextView)view.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_putaway);
            // Only this holder's selection map is replaced; the activity's static map is left
            // alone here.
            owner.holder.selectedItems = new HashMap<>();
            owner.holder.activity.clearSelection();
            owner.holder.activity.productAdapter.notifyDataSetChanged();
        } else {
            owner.holder.activity.showErrorMessage(owner.holder.activity.getString(R.string.action_fail) + (ex != null ? ex.getMessage() : msg != null ? msg.getMessage() : ""));
        }
    }
}
