/*
 * Background query for the ticket form: it posts the activity's postTicket through the activity's
 * zhiyueModel and leaves the returned ActionMessage in the holder for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Sends the ticket being created or edited.
 */
class SubmitTask extends AsyncQueryTask<ActionMessage> {

    final TicketCreateActivity activity;

    SubmitTask(TicketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        // activity.postTicket is read when the query runs, not when the task is built.
        holder.result = activity.zhiyueModel.postTicket(activity.postTicket);
    }
}
