/*
 * Hands a tap on the admin delete entry to the dialog holder's confirmed delete, passing along the
 * dialog this listener was built with.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

/**
 * The admin delete entry asks for confirmation and deletes the post.
 */
class DeleteManagerClickListener implements View.OnClickListener {
    final ArticleForumActivity.DialogHolder dialogHolder;
    final Dialog dialog;

    DeleteManagerClickListener(ArticleForumActivity.DialogHolder holder, Dialog dialog) {
        this.dialogHolder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.deleteArticleWithConfirm(dialog);
    }
}
