/*
 * Backs a ListView with one adapter that shows an optional header row followed by a list of typed
 * items. Callers push data through setData, appendData and clear, which update the adapter's own
 * list and refresh the view. Each row is inflated from a layout chosen by getLayoutId, filled by
 * the ItemBinder and reported to an optional ItemBoundListener. When a header is set, adapter
 * position 0 is the header and each later position is shifted down by one to index the data, in
 * getView and getItemViewType alike. View types come from MixFeedItemBvo, using the feedAbtest
 * value set on the controller.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GenericListController<T> {

    /**
     * Fills a newly inflated or recycled row view with its item; the position it receives is the
     * data index, with the header excluded.
     */
    public interface ItemBinder<T> {
        public void bindItem(View view, T item, ItemPosition mPosition);

    }

    public interface ItemCounter {
        public int getItemCount();
    }

    /**
     * Called after each row is bound, with the data index rather than the adapter position.
     */
    public interface ItemBoundListener {
        public void onItemBound(View view, int position);
    }

    /**
     * 表示Item在list中的位置
     */
    public static class ItemPosition {
        /**
         * Data index of the item, with the header row already subtracted.
         */
        private int position;
        private int layoutId;

        public ItemPosition(int position, int layoutId) {
            this.position = position;
            this.layoutId = layoutId;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class ViewHolder {
    }

    /**
     * The default returns null, so rows carry a null plain tag unless a subclass overrides this.
     */
    public ViewHolder createViewHolder(View view) {

        return null;

    }


    final ItemBinder itemBinder;
    ListView listView;
    ItemCounter itemCounter;
    ItemBoundListener itemBoundListener;
    View headerView;
    LinearLayout headerContainer = null;
    /**
     * Fixed at construction; setHeaderView cannot change it, so the row count reads headerView
     * directly.
     */
    final int headerCount;


    final Activity activity;
    int layoutId;

    DataAdapter adapter;


    public ViewHolder onCreateViewHolder(View view, int layoutId) {

        return createViewHolder(view);
    }

    /**
     * Every row uses the constructor's layout unless a subclass picks one per item; the item may
     * be null when the position is out of range.
     */
    protected int getLayoutId(T item) {

        return layoutId;
    }

    /**
     * headerCount is fixed here from whether headerView is null, and the adapter is built at once,
     * so data can be set before any list is attached.
     */
    public GenericListController(Activity activity, int layoutId, View headerView, ItemBinder itemBinder) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.itemBinder = itemBinder;
        this.headerView = headerView;
        if (headerView != null) {
            headerCount = 1;
        } else {
            headerCount = 0;
        }
        adapter = new DataAdapter();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public GenericListController(Activity activity, int layoutId, View headerView, View footerView, ListView listView,
                                 ItemBinder itemBinder) {
        this(activity, layoutId, headerView, itemBinder);
        this.listView = listView;
        // The footer is added before setAdapter, an order that older ListView versions require; a
        // null listView leaves the adapter unattached.
        if (this.listView != null) {
            if (footerView != null)
                this.listView.addFooterView(footerView);
            this.listView.setAdapter(adapter);
        }
    }

    public void clear() {
        adapter.clear();
    }

    public void setData(List<T> l) {
        adapter.setData(l);
    }

    public void appendData(List<T> l) {
        adapter.appendData(l);
    }


    /**
     * Counts data items only; the header row is not included.
     */
    public int getDataCount() {
        return adapter.getItems() == null ? 0 : adapter.getItems().size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<T> getData() {
        return adapter.getItems();
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * getCount reads headerView, so setting or clearing the header adds or removes the top row on
     * the refresh that follows.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }


    class DataAdapter extends BaseAdapter {
        /**
         * Layout params for the header inside its container: full width, with the height wrapping
         * the header.
         */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        public List<T> getItems() {
            return items;
        }

        List<T> items = new ArrayList<T>();

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * A null list is ignored and the current data kept; otherwise the contents are copied into
         * the adapter's list, so the caller's list is not retained.
         */
        void setData(List<T> l) {
            if (l != null) {
                this.items.clear();
                this.items.addAll(l);
                notifyDataSetChanged();

            }
        }

        void appendData(List<T> l) {
            if (l != null) {
                this.items.addAll(l);
                notifyDataSetChanged();
            }
        }


        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // A null observer is dropped here instead of reaching the base class, which rejects
            // null.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public int getCount() {
            // An ItemCounter, when set, replaces the computed count entirely; otherwise, for
            // example, 5 items plus a header give 6 rows.
            if (itemCounter != null) {
                return itemCounter.getItemCount();
            }
            return items.size() + (headerView != null ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range indexes, including -1 and any index on an empty list, yield null
            // instead of throwing.
            return position < 0 || position >= items.size() || items.size() == 0 ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            lastItemId = position;
            return position;
        }

        long lastItemId;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The raw position is kept before the header shift: with a header, adapter position 3
            // binds data index 2.
            final int adapterPosition = position;
            if (headerView != null) {
                if (position == 0) {
                    // The header is detached from its old container before being added to a new
                    // one, because a view that still has a parent cannot be added again.
                    if (headerContainer != null) {
                        headerContainer.removeAllViews();
                    }
                    headerContainer = null;
                    headerContainer = new LinearLayout(activity);
                    headerContainer.addView(headerView, layoutParams);
                    return headerContainer;
                } else {
                    position -= 1;
                }
            }
            Object item = getItem(position);
            int layoutId = getLayoutId((T) item);
            View v;
            // Only new views get a holder and a layout tag; a recycled convertView is rebound as
            // it is.
            if (convertView == null) {
                Logger.d("GenericListController", "create new view");
                v = activity.getLayoutInflater().inflate(layoutId, null);
                ViewHolder holder = onCreateViewHolder(v, layoutId);
                v.setTag(holder);

                // Also records which layout inflated the view, keyed by that same layout id.
                v.setTag(layoutId, layoutId);
            } else {
                Logger.d("GenericListController", "recylcer view");
                v = convertView;
            }
            ItemPosition mPosition = new ItemPosition(position, layoutId);
            itemBinder.bindItem(v, (T) item, mPosition);
            if (itemBoundListener != null) {
                itemBoundListener.onItemBound(v, position);
            }
            // the tag keeps the raw adapter position, header included
            v.setTag(R.drawable.ic_launcher, Integer.valueOf(adapterPosition));
            return v;
        }

        /**
         * Reports MixFeedItemBvo.typeSize() + 1 view types, whatever the row count.
         */
        @Override
        public int getViewTypeCount() {

            if (getCount() == 0) {
                return MixFeedItemBvo.typeSize() + 1;
            } else {
                return MixFeedItemBvo.typeSize() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 with a header gets the header type; other rows are typed from the item at
            // the shifted data index.
            int t = 0;
            if (headerView != null) {
                if (position > 0) {
                    Object item = getItem(position - 1);
                    t = getViewTypeForItem(item, position - 1);
                } else {
                    t = MixFeedItemBvo.headerTypeInt();
                }
            } else {
                Object item = getItem(position);
                t = getViewTypeForItem(item, position);
            }
            return t;
        }

        /**
         * A MixFeedItemBvo maps its type string through toInt with feedAbtest; a CardMetaAtom
         * first copies feedAbtest into its inner bvo, then maps the same way; anything else, null
         * included, falls back to BaseAdapter's default type.
         */
        private int getViewTypeForItem(Object item, int position) {
            int t;
            if (item instanceof MixFeedItemBvo) {

                MixFeedItemBvo mixFeedItemBvo = (MixFeedItemBvo) item;
                t = mixFeedItemBvo.toInt(mixFeedItemBvo.getType(), feedAbtest);
            } else if (item instanceof CardMetaAtom) {
                CardMetaAtom cardMetaAtom = (CardMetaAtom) item;
                cardMetaAtom.getMixFeedItemBvo().setFeedAbtest(feedAbtest);
                String type = cardMetaAtom.getMixFeedItemBvo().getType();
                t = cardMetaAtom.getMixFeedItemBvo().toInt(type, feedAbtest);
            } else {
                t = super.getItemViewType(position);
            }
            return t;
        }
    }

    /**
     * Read each time a row's view type is computed, so a change takes effect on the next type
     * lookup.
     */
    private int feedAbtest;

    public void setFeedAbtest(int feedAbtest) {
        this.feedAbtest = feedAbtest;
    }
}
