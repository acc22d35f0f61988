/*
 * Query half of the guide submission; SubmitGuideCallback handles its reply.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Sends the birthday, avatar and location collected by the guide dialog in one user update.
 */
class SubmitGuideTask extends AsyncQueryTask<UpdateUserResult> {

    final GuideDialog dialog;

    SubmitGuideTask(GuideDialog guideDialog) {
        dialog = guideDialog;
    }

    @Override
    protected void query(AsyncQueryTask<UpdateUserResult>.QueryResult holder) throws Exception {
        // avator, birthday and location are read from the dialog when the query runs, so they must
        // be filled before execute; the null arguments are passed as they stand.
        holder.result = ZhiyueApplication.getInstance().getModel()
                .userUpdate(null, dialog.avator, null, dialog.birthday, dialog.location);
    }
}
