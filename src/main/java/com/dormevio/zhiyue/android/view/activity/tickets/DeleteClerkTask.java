/*
 * Carries one clerk id into the model's removal call and puts the reply in the task's result
 * holder, where the matching callback reads it.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Removes a clerk from the merchant's ticket shop.
 */
class DeleteClerkTask extends AsyncQueryTask<ActionMessage> {

    final ClerkManagerActivity activity;
    /**
     * Fixed at construction, so every removal needs a new task.
     */
    final long clerkId;

    DeleteClerkTask(ClerkManagerActivity activity, long clerkId) {
        this.activity = activity;
        this.clerkId = clerkId;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        holder.result = activity.zhiyueModel.deleteTicketClerk(clerkId);
    }
}
