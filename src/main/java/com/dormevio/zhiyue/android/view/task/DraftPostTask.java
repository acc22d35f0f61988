/*
 * Runs the callback's doPost on a background thread and passes its outcome to the same callback's
 * onResult on the main thread. All posting work, and any draft or notification handling, lives in
 * ArticlePostTask.Callback.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.BuildInfo;

/**
 * Posts a stored draft in the background through its callback, which also keeps the draft's
 * status and notification up to date when it hears the result.
 */
public class DraftPostTask extends AsyncTask<Void, Void, ActionMessage> {

    /**
     * Supplies both the background post (doPost) and the main-thread result handling (onResult).
     */
    final ArticlePostTask.Callback callback;

    public DraftPostTask(ZhiyueModel zhiyueModel, TougaoDraft draft, Context context, DraftManager draftManager,
                         NotificationManager notificationManager, boolean anonymous, boolean withContact,
                         boolean withImages, BuildInfo draftStore, ArticlePostTask.Callback callback) {
        this.callback = callback;
    }

    public DraftPostTask(ZhiyueModel zhiyueModel, TougaoDraft draft, Context context, DraftManager draftManager,
                         NotificationManager notificationManager, boolean anonymous, BuildInfo draftStore,
                         ArticlePostTask.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ActionMessage doInBackground(Void... params) {
        try {
            return callback.doPost();
        } catch (Exception e) {
            // An exception becomes a failed ActionMessage with code -1 and the exception text, so
            // failures reach onResult as a message too.
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage result) {
        // Success means a non-null message with code 0; the -1 message built above and a null
        // result both report false.
        callback.onResult(result != null && result.getCode() == 0, result);
    }
}
