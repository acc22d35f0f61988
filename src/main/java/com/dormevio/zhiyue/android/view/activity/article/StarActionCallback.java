/*
 * Updates a star button after a like dialog reports back. On success it shows the icon unselected
 * with the star label and sets result code 11 on the activity. On failure it puts the icon back to
 * selected with the cancel label.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeDialog;

class StarActionCallback implements LikeDialog.Listener {
    final ArticleForumActivity.DialogHolder dialogHolder;
    final ImageView icon;
    final TextView textView;

    StarActionCallback(ArticleForumActivity.DialogHolder holder, ImageView icon, TextView textView) {
        this.dialogHolder = holder;
        this.icon = icon;
        this.textView = textView;
    }

    @Override
    public void success() {
        icon.setImageResource(R.drawable.selector_article_more_action_item_like);
        icon.setSelected(false);
        textView.setText(dialogHolder.activity.getString(R.string.forum_star));
        // Result 11 is set only on success, so a failure leaves the activity's result as it was.
        dialogHolder.activity.setResult(11);
    }

    @Override
    public void fail() {
        icon.setImageResource(R.drawable.selector_article_more_action_item_like);
        icon.setSelected(true);
        textView.setText(dialogHolder.activity.getString(R.string.forum_star_cancel));
    }
}
