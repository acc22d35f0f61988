/*
 * Retry action for a draft: most drafts go to the upload service as JSON with their class name and
 * a retry flag, while drafts of type TOUGAO go directly through an upload dispatcher.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.service.draft.DraftUploadDispatcher;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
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
        try {
            // An ApiException thrown inside this block, from the type or the JSON step, ends the
            // attempt quietly with nothing uploaded.
            if (draft.type() != DraftType.TOUGAO) {
                activity.startService(new Intent(activity, DraftUploadService.class)
                        .putExtra("draft", JsonSerializer.toJson(draft))
                        .putExtra("clazz", draft.getClass().getName()).putExtra("retry", true));
                // This return keeps these drafts off the dispatcher path below.
                return;
            }
        } catch (ApiException e) {
            return;
        }
        // A post goes up as an article of its clip, as from the posting screen.
        Intent intent = new Intent().putExtra("type", "Article").putExtra("clipId", draft.getClipId());
        // Uses the app's model delegate, draft service and store, with this screen as the context
        // and the intent built above.
        new DraftUploadDispatcher(app.getModelDelegate(), draft, activity, app.getDraftService(), true,
                app.getDraftStore(), intent).startUpload();
    }
}
