/*
 * Sends a tap on one "more" menu entry to the dialog holder of its adapter, choosing the action by
 * the entry's integer tag. The adapter, entry, icon and label are fixed when the listener is
 * built. The dialog's current flags (ownerOnly, starred) decide the two toggling entries. Tags
 * other than 0 to 8 do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Runs the action of a "more" menu entry by its tag (see MoreActionAdapter.getView).
 */
class MoreActionItemClickListener implements View.OnClickListener {
    final ArticleForumActivity.MoreActionAdapter adapter;
    final MoreActionItem item;
    /**
     * Icon and label of this entry, passed on only to the star and unstar actions of tag 5.
     */
    final ImageView iconView;
    final TextView textView;

    MoreActionItemClickListener(ArticleForumActivity.MoreActionAdapter adapter, MoreActionItem item, ImageView iconView, TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The dialog is read from the adapter on each click rather than kept in a field, so the
        // one held at click time is used.
        ArticleForumActivity.DialogHolder dialog = adapter.dialog;
        switch (item.getTag()) {
            case 0:
                // Tag 0 toggles owner-only mode: a true ownerOnly flag disables it and a false one
                // enables it.
                if (dialog.ownerOnly) {
                    dialog.disableOwnerOnly();
                } else {
                    dialog.enableOwnerOnly();
                }
                break;
            case 1:
                dialog.shareFromMenu();
                break;
            case 2:
                dialog.informArticle();
                break;
            case 3:
                dialog.deleteArticle();
                break;
            case 4:
                dialog.openInform();
                break;
            case 5:
                if (dialog.starred) {
                    dialog.star(iconView, textView);
                } else {
                    dialog.unstar(iconView, textView);
                }
                break;
            case 6:
                dialog.editArticle();
                break;
            case 7:
                dialog.onTryDingOff();
                break;
            case 8:
                dialog.onTryDingOn();
                break;
            default:
                break;
        }
    }
}
