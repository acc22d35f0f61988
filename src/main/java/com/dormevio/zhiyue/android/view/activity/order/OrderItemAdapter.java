/*
 * Adapts a list of OrderItemMeta to one TextView row each, showing the title and owner name on two
 * lines. The list is held by reference. setItems swaps it and remove edits it in place, and both
 * then call notifyDataSetChanged.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import java.util.List;

/**
 * Rows of shop items, one line each with the shop title and its owner.
 */
public class OrderItemAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0, so the list view never asks for a row.
     */
    List<OrderItemMeta> items;
    final Fragment fragment;

    public OrderItemAdapter(List<OrderItemMeta> items, String title, boolean showOwner,
                            boolean liked, Fragment fragment, Object imageLoader,
                            View.OnClickListener itemClickListener, int type) {
        this.items = items;
        this.fragment = fragment;
    }

    public void setItems(List<OrderItemMeta> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Drops the row of the given item id, if it is listed.
     */
    public void remove(String itemId) {
        // Only the first matching id is removed. Returning right after the removal keeps the
        // for-each loop from stepping onto the changed list, which would throw
        // ConcurrentModificationException. An unknown id changes nothing.
        for (OrderItemMeta item : items) {
            if (item.getItemId().equals(itemId)) {
                items.remove(item);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; any other view is replaced by a fresh TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : new TextView(parent.getContext());
        OrderItemMeta item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.getTitle() + "\n" + item.getOwnerName());
        return row;
    }
}
