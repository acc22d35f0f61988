package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Message;

import com.dormevio.zhiyue.android.db.entity.SavedDraft;

/**
 * Loads the saved draft of the clip and passes it to the handler as message 1.
 */
class ClipLoadRunnable implements Runnable {
    final TougaoAutoSaveActivity activity;

    ClipLoadRunnable(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SavedDraft clipInfo = activity.draftStore.load(activity.clipId);
        // Nothing is sent when the cache has no record, so the handler keeps its state.
        if (clipInfo != null) {
            Message message = Message.obtain();
            message.obj = clipInfo;
            message.what = 1;
            activity.handler.sendMessage(message);
        }
    }
}
