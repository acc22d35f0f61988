/*
 * When its dialog is dismissed, passes the anchor view given at construction to
 * BitmapRecycler.recycle; the dismissed dialog itself is not used.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ViewDismissListener implements DialogInterface.OnDismissListener {
    final ArticleForumActivity.DialogHolder dialogHolder;
    final View anchorView;

    ViewDismissListener(ArticleForumActivity.DialogHolder holder, View anchorView) {
        this.dialogHolder = holder;
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        BitmapRecycler.recycle(anchorView);
    }
}
