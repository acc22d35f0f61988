/*
 * Callback given to the comment input. It ignores every text change, so typing causes no action in
 * the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.input.CommentCountView;

class ArticleTextListener implements CommentCountView.ArticleInputCallback {
    final ArticleQuestionAnswersActivity activity;

    ArticleTextListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s) {
    }
}
