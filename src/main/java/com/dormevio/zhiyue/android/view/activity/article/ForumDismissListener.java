/*
 * Forwards the dismissal of whichever dialog it is set on to
 * ArticleForumActivity.onDialogDismissed, passing nothing about the dialog itself.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;

class ForumDismissListener implements DialogInterface.OnDismissListener {
    final ArticleForumActivity activity;

    ForumDismissListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.onDialogDismissed();
    }
}
