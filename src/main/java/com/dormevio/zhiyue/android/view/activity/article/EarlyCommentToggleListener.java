package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EarlyCommentToggleListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final TextView sortText;

    EarlyCommentToggleListener(ArticleForumActivity articleForumActivity, TextView textView) {
        this.activity = articleForumActivity;
        this.sortText = textView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.sortText.isSelected()) {
            this.activity.commentReversed = false;
            this.activity.articleMenu.setReverse(this.activity.commentReversed);
            this.activity.articleMenu.updateCommentOrder(this.activity.authorOnlyMode, this.activity.commentReversed);
            this.activity.zhiyueModel.getMyArticleReverseManager().resetArticleReverse(this.activity.getArticle().getId());
            // Flipped rather than set, so two toggles leave reverseChanged at its starting value.
            this.activity.reverseChanged = !this.activity.reverseChanged;
            this.sortText.setSelected(false);
            this.sortText.setText(this.activity.getString(R.string.early_article_comment));
        } else {
            this.activity.commentReversed = true;
            this.activity.articleMenu.setReverse(this.activity.commentReversed);
            this.activity.articleMenu.updateCommentOrder(this.activity.authorOnlyMode, this.activity.commentReversed);
            // Only the in-memory manager is updated; MyArticleReverseSaveTask persists it.
            this.activity.zhiyueModel.getMyArticleReverseManager().setArticleReverse(this.activity.getArticle().getId());
            this.activity.reverseChanged = !this.activity.reverseChanged;
            this.sortText.setSelected(true);
            this.sortText.setText(this.activity.getString(R.string.new_article_comment));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
