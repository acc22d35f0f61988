/*
 * Task whose query step calls the model's userAdDel() and stores the ActionMessage it returns, for
 * DeleteUserCallback to read.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DeleteUserTask extends AsyncQueryTask<ActionMessage> {

    final DeleteUserClickListener parent;

    DeleteUserTask(DeleteUserClickListener listener) {
        parent = listener;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
        // An exception thrown by the model call leaves query, as its throws clause allows.
        holder.result = parent.profile.zhiyueModel.userAdDel();
    }
}
