/*
 * List controller for the neighbour fragment. It passes the activity, row layout, empty and
 * loading views, list view and binder to GenericListController, and adds only the creation of row
 * holders. Each holder caches the row's avatar and text views so later binding needs no repeated
 * lookups.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class NeibourViewHolderFactory extends GenericListController<Object> {
    final FragmentNeibour neibour;

    NeibourViewHolderFactory(FragmentNeibour neibour, Activity activity, int resource, View emptyview, View loadingview, ListView listView, ItemBinder binder) {
        super(activity, resource, emptyview, loadingview, listView, binder);
        this.neibour = neibour;
    }

    @Override
    public ViewHolder onCreateViewHolder(View v, int viewType) {
        // ViewHolder is an inner class of FragmentNeibour, so it must be created through the
        // stored fragment instance with neibour.new.
        FragmentNeibour.ViewHolder holder = neibour.new ViewHolder();
        // Each cast assumes the row layout has this id with a matching view type. A missing id
        // leaves the field null, and a wrong type throws ClassCastException.
        holder.avatarImage = (RoundImageView) v.findViewById(R.id.iv_ina_portrait);
        holder.tvName = (TextView) v.findViewById(R.id.tv_ina_name);
        holder.tvSubtitle = (TextView)v.findViewById(R.id.tv_ina_name_);
        holder.tvExtra = (TextView) v.findViewById(R.id.tv_ina_location);
        holder.tvTitle = (TextView) v.findViewById(R.id.tv_ina_title);
        holder.tvDesc = (TextView) v.findViewById(R.id.tv_ina_desc);
        return holder;
    }
}
