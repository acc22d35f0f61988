/*
 * Draft action that reopens a TougaoDraft in the draft editor through TougaoLauncher.startDraft,
 * started from the drafts activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.action.in.DraftOperation;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;

/**
 * Opens a post draft in the draft editor again, in its column.
 */
class ReeditHandler implements DraftOperation {
    final DraftActivity activity;

    ReeditHandler(DraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Draft draft) {
        // Drafts of any other kind are ignored, so the action does nothing for them.
        if (draft instanceof TougaoDraft)
            TougaoLauncher.startDraft(activity, (TougaoDraft) draft);
    }
}
