/*
 * List controller for reference rows that builds the view holder for each row by looking up its
 * title and content text views.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class ReferViewHolderFactory extends GenericListController<ReferMeta> {
    final ProductDetailPresenter owner;

    ReferViewHolderFactory(ProductDetailPresenter owner, Activity activity, int layout, View header, View footer, ListView listView, GenericListController.ItemBinder adapter) {
        super(activity, layout, header, footer, listView, adapter);
        this.owner = owner;
    }

    @Override
    public GenericListController.ViewHolder createViewHolder(View view) {
        // ReferViewHolder is an inner class of ProductDetailPresenter, so it needs the owner
        // instance to be created. If the layout lacks either id, the matching field stays null.
        ProductDetailPresenter.ReferViewHolder holder = owner.new ReferViewHolder();
        holder.titleView = (TextView)view.findViewById(R.id.text_announce_title);
        holder.contentView = (TextView)view.findViewById(R.id.text_group_seller_announce);
        return holder;
    }
}
