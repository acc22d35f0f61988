/*
 * Holds the job items and the paging cursor that LoadJobsCallback reads and writes, and draws each
 * item through FeedItemActionHelper with the layout that helper picks for it.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.List;

/**
 * The company's job rows, drawn by FeedItemActionHelper; keeps the paging cursor.
 */
class JobsAdapter extends BaseAdapter {
    final Activity activity;
    List<MixFeedItemBvo> data;
    /** Cursor of the next page; "-1" when there is none. */
    String next = "";

    JobsAdapter(Activity activity, List<MixFeedItemBvo> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setData(List<MixFeedItemBvo> data) {
        // Replaces the list reference, not its contents, so the caller's list becomes the
        // adapter's.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MixFeedItemBvo item = data.get(position);
        // Every call inflates a new row for the item's layout and ignores convertView, so a row
        // never carries another layout's views.
        int layoutId = FeedItemActionHelper.getLayoutIdWithFlag(item, true);
        FeedItemActionHelper helper = new FeedItemActionHelper(activity);
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        view.setTag(helper.createViewHolder(view, layoutId));
        helper.bindMixFeedItem(view, item, new GenericListController.ItemPosition(position, layoutId), null);
        return view;
    }
}
