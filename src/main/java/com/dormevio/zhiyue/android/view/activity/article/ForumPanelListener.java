/*
 * Refreshes the forum activity's comment list whenever the action panel reports an action.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.panel.ActionPanel;

class ForumPanelListener implements ActionPanel.PanelListener {
    final ArticleForumActivity activity;

    ForumPanelListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override // com.dormevio.zhiyue.android.view.activity.panel.ActionPanel.PanelListener
    public void onPanelAction() {
        // commentController may not exist yet, and in that case the action is ignored.
        if (this.activity.commentController != null) {
            this.activity.commentController.refresh();
        }
    }
}
