/*
 * When the action panel reports an action, this closes the more-actions menu if its dialog exists;
 * the null check skips dismissMenu while moreDialog is still null.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.panel.ActionPanel;

class PanelShownCallback implements ActionPanel.PanelListener {
    final ArticleForumActivity activity;

    PanelShownCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelAction() {
        if (activity.moreActionDialog.moreDialog != null)
            activity.moreActionDialog.dismissMenu();
    }
}
