/*
 * Finds the atom under a long-pressed row and hands its article to showUnfavoriteDialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * A long press on a collected article asks whether to remove it from the collection.
 */
class TopicItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyTopicFragment fragment;

    TopicItemLongClickListener(MyTopicFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Offset by the header count of the parent list, the same mapping TopicItemClickListener
        // uses.
        int index = position - ((android.widget.ListView) parent).getHeaderViewsCount();
        if (index < 0 || index >= fragment.adapter.getCount()) {
            // Returning false for header or footer rows leaves the event unconsumed.
            return false;
        }
        CardMetaAtom atom = fragment.cardLinkManager.getCardLink().getAtom(index);
        if (atom != null && atom.getArticle() != null) {
            fragment.showUnfavoriteDialog(atom.getArticle());
        }
        // In range, the press is consumed even when the atom has no article.
        return true;
    }
}
