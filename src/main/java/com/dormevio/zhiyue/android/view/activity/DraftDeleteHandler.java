/*
 * Delete action for a draft in the draft screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.view.action.in.DraftOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes a draft from the draft box and from the list shown.
 */
class DraftDeleteHandler implements DraftOperation {
    final DraftActivity activity;

    DraftDeleteHandler(DraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Draft draft) {
        // A copy is changed and stored, so the shown list stays untouched until the store has the
        // new set.
        List<Draft> left = new ArrayList<Draft>(activity.drafts);
        left.remove(draft);
        activity.zhiyueApplication.getDraftService().replaceDrafts(left);
        // remove drops the first draft that equals the one given.
        activity.drafts.remove(draft);
        if (activity.draftAdapter != null)
            activity.draftAdapter.notifyDataSetChanged();
    }
}
