package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadDispatcher;
import com.dormevio.zhiyue.android.view.action.in.DraftOperation;

/**
 * Uploads a draft (again).
 */
class DraftSendHandler implements DraftOperation {
    final DraftActivity activity;

    DraftSendHandler(DraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Draft draft) {
        ZhiyueApplication app = activity.zhiyueApplication;
        new DraftUploadDispatcher(app.getModelDelegate(), draft, activity, app.getDraftService(), true,
                app.getDraftStore(), null).startUpload();
    }
}
