/*
 * Sends the contact name and phone, fixed at construction, to the model's authentication call and
 * leaves the reply in the holder for SubmitCorporateCallback.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Asks for the authentication of the merchant's shop, with a contact name and phone.
 */
class SubmitCorporateAuthTask extends AsyncQueryTask<ActionMessage> {

    final MyTicketManagerActivity activity;
    final String name;
    final String phone;

    SubmitCorporateAuthTask(MyTicketManagerActivity activity, String name, String phone) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.submitCorporateAuth(name, phone);
    }
}
