/*
 * A list adapter for a SortListController's IdNameMeta items, built on GenericListController. Its
 * only override makes a SortItemViewHolder for each row view and fills it with the sort name text
 * and the choose image.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class SortItemAdapter extends GenericListController<IdNameMeta> {
    final SortListController controller;

    SortItemAdapter(SortListController controller, Activity cxt, int layoutId, View headerView, View footerView,
            ListView listView, ItemBinder itemBinder) {
        super(cxt, layoutId, headerView, footerView, listView, itemBinder);
        this.controller = controller;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        // controller.new is needed because SortItemViewHolder is an inner class of
        // SortListController; each holder keeps a reference to that controller.
        SortListController.SortItemViewHolder holder = controller.new SortItemViewHolder();
        // The row layout must contain tv_lssi_sortname and iv_lssi_choose; otherwise findViewById
        // returns null and the holder gets null views.
        holder.sortNameView = (TextView) view.findViewById(R.id.tv_lssi_sortname);
        holder.chooseView = (ImageView) view.findViewById(R.id.iv_lssi_choose);
        return holder;
    }
}
