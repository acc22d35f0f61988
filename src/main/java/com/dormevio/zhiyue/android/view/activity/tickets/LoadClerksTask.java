/*
 * Asks the model for the current shop's clerks with no paging argument and puts the list in the
 * result holder for LoadClerksCallback.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads the clerks of the signed-in merchant's ticket shop.
 */
class LoadClerksTask extends AsyncQueryTask<List<ClerkBean>> {

    final ClerkManagerActivity activity;

    LoadClerksTask(ClerkManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<List<ClerkBean>>.QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.getTicketClerks();
    }
}
