/*
 * Sends the phone number given at construction to the model's add-clerk call and stores the reply
 * in the holder for SubmitClerkCallback.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Adds the user of a phone number as a clerk of the merchant's ticket shop.
 */
class SubmitClerkTask extends AsyncQueryTask<ActionMessage> {

    final ClerkManagerActivity activity;
    final String phone;

    SubmitClerkTask(ClerkManagerActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.addTicketClerk(phone);
    }
}
