/*
 * Each start command spawns a DraftUploadThread, which reads the intent and calls uploadDraft.
 * That method picks a sender by draft type, judges the answer, and records status 2 or 3 through
 * the draft service.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

/**
 * Uploads stored drafts in the background, one thread per start: the intent carries the draft as
 * JSON ("draft"), its class name ("clazz") and whether it is a retry ("retry"). A sent draft leaves
 * the draft list (status 2); one that failed stays there waiting for upload (status 3).
 */
public class DraftUploadService extends Service {
    /**
     * One parser, shared by every upload thread this service starts.
     */
    final JsonUtils jsonParser = new JsonUtils();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new DraftUploadThread(this, intent, startId).start();
        // Not sticky: if the process dies mid-upload, the system does not restart the service.
        return START_NOT_STICKY;
    }

    void uploadDraft(Draft draft, boolean retry) throws ApiRequestException {
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        ZhiyueModel model = app.getModelDelegate();
        Object result;
        if (draft.type() == DraftType.ARTICLE) {
            result = new ArticleDraftPublisher(model).execute(draft);
        } else if (draft.type() == DraftType.AUDIO_COMMENT) {
            result = new AudioCommentDraftAction(model).execute(draft);
        } else if (draft.type() == DraftType.POST) {
            result = new PostDraftSubmitter(model).upload(draft);
        } else if (draft.type() == DraftType.SECOND_HAND) {
            result = new SecondHandDraftSubmitter(model).upload(draft);
        } else {
            // An unknown type throws before any status is written, so the draft's stored status
            // stays as it was.
            throw new ApiRequestException("no uploader for " + draft.type());
        }
        // A draft counts as sent when the answer is non-null and either is not an ActionMessage or
        // has code 0. For example, a submitter's code -1 result gives status 3.
        boolean sent = result != null && (!(result instanceof ActionMessage) || ((ActionMessage) result).getCode() == 0);
        app.getDraftService().updateUploadStatus(draft, sent ? 2 : 3);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
