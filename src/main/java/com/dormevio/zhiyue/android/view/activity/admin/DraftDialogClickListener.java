/*
 * Handles TougaoActivity's draft dialog. Choice 0 saves the given draft through the DraftManager
 * and then auto-saves. Choice 1 reports the content length, entry id and column id through
 * ArticleLinkHandler and exits without saving. The dialog is dismissed after any choice, including
 * an index that matches neither case.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;

class DraftDialogClickListener implements DialogInterface.OnClickListener {
    DraftDialogClickListener(TougaoActivity activity, DraftManager draftService, Draft draft) {
        this.activity = activity;
        this.draftService = draftService;
        this.draft =draft;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0:
                activity.saveDraft(draftService, draft);
                activity.autoSaveDraft();
                break;
            case 1:
                // Both ids default to empty strings, so the report still runs when tougaoDraft is
                // null.
                String columnId = "";
                String entryId = "";
                // The column id is the draft's target when non-blank; otherwise the issue id is
                // used.
                if (activity.tougaoDraft != null && StringUtils.isNotBlank(activity.tougaoDraft.getTarget())) {
                    columnId = activity.tougaoDraft.getTarget();
                } else if (activity.tougaoDraft != null) {
                    // This branch runs only when a draft is loaded.
                    columnId = activity.tougaoDraft.getIssueId();
                }
                // The length passed to the report falls back to 0 when contentEdit is null.
                if (activity.tougaoDraft != null) {
                    entryId = activity.tougaoDraft.getEntry();
                }
                (new ArticleLinkHandler(activity.zhiyueApplication)).report(activity.contentEdit != null ? activity.contentEdit.getText().length() : 0, entryId, columnId);
                activity.exitWithoutSave();
                break;
        }
        // Dismissal sits outside the switch, so it happens for every index.
        dialog.dismiss();
    }

    final TougaoActivity activity;
    final DraftManager draftService;
    final Draft draft;
}
