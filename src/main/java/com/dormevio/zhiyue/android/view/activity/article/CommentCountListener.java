/*
 * Callback from CommentCountView. On every reported change, it copies the given text into the
 * activity's comment edit box and hides the text_count_comment view, looking that view up by id
 * each time.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.input.CommentCountView;

class CommentCountListener implements CommentCountView.ArticleInputCallback {
    final ArticleForumActivity activity;

    CommentCountListener(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override
    public void onTextChanged(CharSequence count) {
        this.activity.commentEdit.setText(count);
        ((TextView) this.activity.findViewById(R.id.text_count_comment)).setVisibility(View.GONE);
    }
}
