/*
 * Maps a second-hand list onto ListView rows: an optional header row holding the shared tag view,
 * then one row per atom of the current CardLink. The header offset is 1 once portal data is set
 * and 0 before that. It shifts every position before an atom is looked up, so getCount, getItem,
 * getItemViewType and getView all agree. Pages arrive through setLink and clear resets the list;
 * image loading is paused and resumed through the host's bitmap loader.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ContentController;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.widget.CardAdapter;

/**
 * Rows of the second-hand column: with portal data a header row (the sort tags) comes first,
 * then one row per item; pinned items are of view type 2. A row tap goes to the controller.
 */
public class SecondHandAdapter extends BaseAdapter {
    /**
     * These are view type ids; getViewTypeCount returns 3, so every id must stay between 0 and 2
     * for the list's view recycling.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_TOP = 2;

    final ControllerContext host;
    final ContentController presenter;
    final CardAdapter.ItemActionListener itemListener;
    final SecondHandViewController controller;
    final FeedInfo clipParam;
    final FeedItemActionHelper.FeedArticleListener feedArticleListener;
    final NormalListTagView tagView;
    CardLink link;
    SecondHandPortalData portalData;
    View.OnClickListener headerClickListener;
    /** How many pages of the current list were loaded. */
    int currentPage;

    public SecondHandAdapter(ControllerContext host, ContentController presenter, CardAdapter.ItemActionListener itemListener,
                             SecondHandViewController controller, FeedInfo clipParam,
                             FeedItemActionHelper.FeedArticleListener feedArticleListener) {
        this.host = host;
        this.presenter = presenter;
        this.itemListener = itemListener;
        this.controller = controller;
        this.clipParam = clipParam;
        this.feedArticleListener = feedArticleListener;
        this.tagView = new NormalListTagView(host.getContext(), null);
    }

    public NormalListTagView getTagView() {
        return tagView;
    }

    /**
     * Replaces the held link rather than merging into it, and counts one more loaded page; the
     * list is not told to redraw here.
     */
    public void setLink(CardLink link) {
        this.link = link;
        currentPage++;
    }

    public CardLink getLinkData() {
        return link;
    }

    /**
     * Returns to the empty state: no atom rows, page count 0, and a redraw; the header row stays
     * while portal data is set.
     */
    public void clear() {
        link = null;
        currentPage = 0;
        notifyDataSetChanged();
    }

    public void setPortalData(SecondHandPortalData data, String clipId) {
        this.portalData = data;
        notifyDataSetChanged();
    }

    public void setHeaderClickListener(View.OnClickListener l) {
        this.headerClickListener = l;
    }

    public boolean hasTopItem() {
        return portalData != null;
    }

    /** Rows above the first item. */
    public int getHeaderOffset() {
        return hasTopItem() ? 1 : 0;
    }

    public CardMetaAtom getAtomAt(int index) {
        // A missing link or an out-of-range index gives null instead of an exception; with 5
        // atoms, both index 5 and index -1 return null.
        return link == null || index < 0 || index >= link.atomSize() ? null : link.getAtom(index);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void onPause() {
        host.getBitmapLoader().setPauseWork(true);
    }

    public void onResume() {
        host.getBitmapLoader().setPauseWork(false);
    }

    /** The list is pulled down towards its top: images load again. */
    public void onPullDown() {
        onResume();
    }

    @Override
    public int getCount() {
        // With portal data and 10 atoms the count is 1 + 10 = 11; with neither it is 0.
        return getHeaderOffset() + (link == null ? 0 : link.atomSize());
    }

    @Override
    public Object getItem(int position) {
        // With a header, position 0 is the portal data and position 3 is atom 2; without one,
        // position p is atom p.
        return position < getHeaderOffset() ? portalData : getAtomAt(position - getHeaderOffset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderOffset())
            return TYPE_HEADER;
        CardMetaAtom atom = getAtomAt(position - getHeaderOffset());
        return atom != null && atom.isPin() ? TYPE_TOP : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_HEADER) {
            LinearLayout header = new LinearLayout(host.getContext());
            // A view can have only one parent, so the shared tag view is taken out of the header
            // built last time before going into this one; otherwise addView throws.
            if (tagView.getParent() != null)
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            header.addView(tagView);
            // The wrapped listener is whatever setHeaderClickListener stored, and that is null
            // until the setter runs.
            header.setOnClickListener(new ChainedClickListener(this, headerClickListener));
            return header;
        }
        View view = convertView != null ? convertView
                : host.getLayoutInflater().inflate(R.layout.secondhand_item_new, parent, false);
        CardMetaAtom atom = getAtomAt(position - getHeaderOffset());
        String title = null;
        // The title comes from the atom's own article, or else from the article inside its mixed
        // feed item; with neither, the row shows an empty title.
        if (atom != null && atom.getArticle() != null)
            title = atom.getArticle().getTitle();
        else if (atom != null && atom.getMixFeedItemBvo() != null && atom.getMixFeedItemBvo().getArticle() != null)
            title = atom.getMixFeedItemBvo().getArticle().getTitle();
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        // The listener gets the adapter position with the header counted, not the atom index.
        view.setOnClickListener(new PositionClickListener(this, position));
        return view;
    }
}
