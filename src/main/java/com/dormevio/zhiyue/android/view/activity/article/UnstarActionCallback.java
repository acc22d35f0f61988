/*
 * Updates a star button after a like dialog reports back on an unstar action. On success it shows
 * the icon selected with the cancel label and sets result code 11. On failure it puts the icon
 * back to unselected with the star label.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeDialog;

class UnstarActionCallback implements LikeDialog.Listener {
    final ArticleForumActivity.DialogHolder dialogHolder;
    final ImageView icon;
    final TextView textView;

    UnstarActionCallback(ArticleForumActivity.DialogHolder holder, ImageView icon, TextView textView) {
        this.dialogHolder = holder;
        this.icon = icon;
        this.textView = textView;
    }

    @Override
    public void success() {
        icon.setImageResource(R.drawable.selector_article_more_action_item_like);
        icon.setSelected(true);
        textView.setText(dialogHolder.activity.getString(R.string.forum_star_cancel));
        // As in the star case, code 11 is set only on success, so a failure leaves the activity's
        // result unchanged.
        dialogHolder.activity.setResult(11);
    }

    @Override
    public void fail() {
        icon.setImageResource(R.drawable.selector_article_more_action_item_like);
        icon.setSelected(false);
        textView.setText(dialogHolder.activity.getString(R.string.forum_star));
    }
}
