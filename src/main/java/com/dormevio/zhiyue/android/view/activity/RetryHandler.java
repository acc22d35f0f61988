/*
 * Retries a draft by handing it to the drafts activity's sendAction, so the retry goes wherever
 * that action sends drafts.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.view.action.in.DraftOperation;

/**
 * Retrying a draft whose upload failed: it is sent again.
 */
class RetryHandler implements DraftOperation {
    final DraftActivity activity;

    RetryHandler(DraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Draft draft) {
        activity.sendAction.handle(draft);
    }
}
