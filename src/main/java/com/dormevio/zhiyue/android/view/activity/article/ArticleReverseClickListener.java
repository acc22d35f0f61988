/*
 * Switches the comment sort order for the current article when the order button is tapped. The
 * button's selected state marks reverse order. A tap on a selected button clears it, reloads with
 * 1, resets the stored reverse flag for the article and shows the early label. A tap on an
 * unselected button does the opposite, with 0 and the new label.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleReverseClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;
    final TextView textView;

    ArticleReverseClickListener(ArticleQuestionAnswersActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.textView.isSelected()) {
            this.activity.reverseOrder = false;
            // reverseOrder was set on the line above, so this ternary always yields 1 here and
            // always yields 0 in the other branch.
            this.activity.commentController.reloadCommentsPage(null, this.activity.reverseOrder ? 0 : 1, 1);
            this.activity.zhiyueModel.getMyArticleReverseManager().resetArticleReverse(this.activity.getArticle().getId());
            // Each click flips shouldRecordPending, so two clicks leave it as it was.
            this.activity.shouldRecordPending = this.activity.shouldRecordPending ? false : true;
            this.textView.setSelected(false);
            this.textView.setText(this.activity.getString(R.string.early_article_comment));
        } else {
            this.activity.reverseOrder = true;
            this.activity.commentController.reloadCommentsPage(null, this.activity.reverseOrder ? 0 : 1, 1);
            // Records the reverse choice under this article's id in the model's reverse manager.
            this.activity.zhiyueModel.getMyArticleReverseManager().setArticleReverse(this.activity.getArticle().getId());
            // This is the same flip as in the branch above, written the other way round.
            this.activity.shouldRecordPending = !this.activity.shouldRecordPending ? true : false;
            this.textView.setSelected(true);
            this.textView.setText(this.activity.getString(R.string.new_article_comment));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
