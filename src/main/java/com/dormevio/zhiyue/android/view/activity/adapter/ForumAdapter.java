/*
 * List adapter over one CardLink, with a sort header as row 0 when the column has sort tabs. With
 * the header, every row index is shifted by one, both when fetching an item and when building a
 * view, and the header row always returns the same inflated view. Rows holding a MixFeedItemBvo
 * are built through FeedItemActionHelper with a layout chosen per item; the rest become article
 * cards. setCardLink replaces the data and refreshes the list, and clear does the same with null.
 */
package com.dormevio.zhiyue.android.view.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ContentController;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.navigation.ArticleCardHolder;
import com.dormevio.zhiyue.android.view.widget.MentionViewPager;

/**
 * The cards of a column's list, one row per card atom, below the sort header row when the column
 * has sort tabs. A feed item gets the feed layout of its type, any other atom the article card. A
 * tapped row goes to the click handler with the atom's position; the column's own callbacks are
 * the list controller's.
 */
public class ForumAdapter extends BaseAdapter {

    /** A row holder that shows one card atom. */
    public interface ItemTypeHandler {
        void bindData(CardMetaAtom cardMetaAtom);
    }

    final Activity activity;
    /**
     * Receives each tapped atom with its index in the card, not its list row.
     */
    final MentionViewPager.AtomClickListener clickHandler;
    /**
     * Inflated once in the constructor and reused as row 0, so header state survives list
     * refreshes.
     */
    final ViewGroup headerView;
    /**
     * Fixed at construction from the clip info; a later change to the sort tabs does not add or
     * remove the row.
     */
    final boolean hasHeader;
    CardLink cardLink;

    public ForumAdapter(ControllerContext host, ContentController dataCallback,
            MentionViewPager.AtomClickListener clickHandler, FeedInfo clipInfo,
            FeedItemActionHelper.FeedArticleListener articleListener) {
        activity = host.getContext();
        this.clickHandler = clickHandler;
        // Inflated without a parent, because the list adds it as a row later.
        headerView = (ViewGroup) host.getLayoutInflater().inflate(R.layout.forum_list_header, null);
        hasHeader = clipInfo.hasSortTabs();
    }

    /** The list row of the sort header; -1 without one. */
    public int getSortTagPosition() {
        return hasHeader ? 0 : -1;
    }

    public NormalListTagView getSortTagView() {
        // Null if the header layout lacks this id.
        return (NormalListTagView) headerView.findViewById(R.id.nltv_forum_sort);
    }

    public ViewGroup getHeaderView() {
        return headerView;
    }

    public void setHeaderClickListener(View.OnClickListener listener) {
        headerView.setOnClickListener(listener);
    }

    public CardLink getCardLink() {
        return cardLink;
    }

    public void setCardLink(CardLink cardLink) {
        this.cardLink = cardLink;
        // Refreshes the list, so the row count and the views follow the new card.
        notifyDataSetChanged();
    }

    public void clear() {
        setCardLink(null);
    }

    /** The rows have nothing running while the list is scrolled away or hidden. */
    public void pause() {
    }

    public void resume() {
    }

    @Override
    public int getCount() {
        // Example: three atoms with a header give 4 rows. A null card still shows the header
        // alone, as 1 row.
        return (cardLink == null ? 0 : cardLink.atomSize()) + (hasHeader ? 1 : 0);
    }

    @Override
    public CardMetaAtom getItem(int position) {
        // The header row has no atom.
        if (position == getSortTagPosition()) {
            return null;
        }
        // With a header, row 2 maps to atom 1. A card must be set whenever a non-header row is
        // requested.
        return cardLink.getAtom(hasHeader ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        // The same header instance is returned whatever convertView is.
        if (row == getSortTagPosition()) {
            return headerView;
        }
        // position is the atom index and is used both for the lookup and for the click callback.
        final int position = hasHeader ? row - 1 : row;
        final CardMetaAtom atom = cardLink.getAtom(position);
        MixFeedItemBvo item = atom.getMixFeedItemBvo();
        View view;
        if (item != null) {
            // The layout id depends on the item. It is also put into the ItemPosition, so binding
            // knows which layout it was given.
            int layoutId = FeedItemActionHelper.getLayoutIdWithFlag(item, false);
            view = activity.getLayoutInflater().inflate(layoutId, parent, false);
            FeedItemActionHelper helper = new FeedItemActionHelper(activity);
            // The holder is stored as the view's tag before the item is bound.
            view.setTag(helper.createViewHolder(view, layoutId));
            helper.bindMixFeedItem(view, item, new GenericListController.ItemPosition(position, layoutId), null);
        } else {
            // Atoms without a feed item use the district menu card layout.
            view = activity.getLayoutInflater().inflate(R.layout.nav_district_menu_feed_item, parent, false);
            new ArticleCardHolder((ViewGroup) view, activity).bindData(atom);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // atom and position are final locals captured per row, so each row reports its own
                // atom.
                clickHandler.onItemClick(atom, position);
            }
        });
        return view;
    }
}
