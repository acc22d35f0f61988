/*
 * Maps a list position to a card atom and opens its article, first recording the article's item id
 * on the fragment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;

/**
 * Opens the collected article of the clicked row; its id is kept in case it comes back unliked.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final MyTopicFragment fragment;

    TopicItemClickListener(MyTopicFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions; with one header, position 3 is index 2 in the card link.
        int index = position - ((ListView) fragment.listView.getListView()).getHeaderViewsCount();
        // Taps on headers or the footer fall outside the adapter range and are ignored.
        if (index < 0 || index >= fragment.adapter.getCount()) {
            return;
        }
        CardMetaAtom atom = fragment.cardLinkManager.getCardLink().getAtom(index);
        if (atom != null && atom.getArticle() != null) {
            // Stored before the article opens; an atom without an article changes nothing.
            fragment.pendingRemoveId = atom.getArticle().getItemId();
            new ArticleLinkOpener(fragment.getActivity(), new CardMetaAtom.LinkParam())
                    .openArticle(atom.getArticle().getId());
        }
    }
}
