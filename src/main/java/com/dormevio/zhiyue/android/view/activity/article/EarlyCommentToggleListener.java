/*
 * Toggles the comment sort for the article, using the selected state of sortText as the current
 * mode. Each tap flips reverseOrder, pushes it to moreActionDialog and reloads comments with the
 * current ownerOnly filter. It also records or clears the per-article reverse flag in the model's
 * reverse manager and swaps the label text. moreActionDialog must exist before the first tap.
 * MyArticleReverseSaveTask persists the reverse manager.
 */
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
        // Selected means reverse order is on. Turning it off clears the stored flag through
        // resetArticleReverse, while the else branch stores it with setArticleReverse.
        if (this.sortText.isSelected()) {
            this.activity.reverseOrder = false;
            // The dialog's order is brought in line with reverseOrder before reloading, so the
            // dialog and the reloaded list agree.
            this.activity.moreActionDialog.setReverseOrder(this.activity.reverseOrder);
            this.activity.moreActionDialog.reloadComments(this.activity.ownerOnly, this.activity.reverseOrder);
            this.activity.zhiyueModel.getMyArticleReverseManager().resetArticleReverse(this.activity.getArticle().getId());
            // Flipped rather than set, so two toggles leave shouldRecordPending at its starting value.
            this.activity.shouldRecordPending = !this.activity.shouldRecordPending;
            this.sortText.setSelected(false);
            this.sortText.setText(this.activity.getString(R.string.early_article_comment));
        } else {
            this.activity.reverseOrder = true;
            this.activity.moreActionDialog.setReverseOrder(this.activity.reverseOrder);
            this.activity.moreActionDialog.reloadComments(this.activity.ownerOnly, this.activity.reverseOrder);
            this.activity.zhiyueModel.getMyArticleReverseManager().setArticleReverse(this.activity.getArticle().getId());
            this.activity.shouldRecordPending = !this.activity.shouldRecordPending;
            this.sortText.setSelected(true);
            this.sortText.setText(this.activity.getString(R.string.new_article_comment));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
