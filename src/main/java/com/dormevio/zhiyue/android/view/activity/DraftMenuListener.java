/*
 * Click handler of the draft action menu that routes the chosen item to the screen's re-edit,
 * retry or delete action for the draft at offset.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The draft menu: edit again (0), send again (1) or delete (2) the tapped draft. Editing and
 * sending need a signed-in user; an anonymous one signs in first, with request code 1 or 2, and
 * the screen's result handling goes on from there.
 */
class DraftMenuListener implements DialogInterface.OnClickListener {
    final DraftActivity activity;

    DraftMenuListener(DraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A stale or unset offset outside the current list makes the click do nothing; for
        // example, offset 3 after deletions have left two drafts.
        if (activity.offset < 0 || activity.offset >= activity.drafts.size())
            return;
        boolean anonymous = activity.zhiyueApplication.getModelDelegate().isUserAnonymous();
        // Indexes other than 0 to 2 match no case and do nothing.
        switch (which) {
            case 0:
                if (anonymous)
                    VipLoginActivity.startForResult(activity, 1);
                else
                    activity.reeditAction.handle(activity.drafts.get(activity.offset));
                break;
            case 1:
                if (anonymous)
                    VipLoginActivity.startForResult(activity, 2);
                else
                    activity.retryAction.handle(activity.drafts.get(activity.offset));
                break;
            case 2:
                // Deleting needs no sign-in, so anonymous users can still remove drafts.
                activity.deleteAction.handle(activity.drafts.get(activity.offset));
                break;
        }
    }
}
