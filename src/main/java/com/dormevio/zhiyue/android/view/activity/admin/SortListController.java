/*
 * Binds one IdNameMeta per row of the sort item layout: the name goes into the holder's text, and
 * the choose mark shows only on the row holding the selected item. A tap records the item as
 * selected, redraws the list so the mark moves, and then reports the tap to the listener. The
 * controller owns the adapter built over the given ListView and passes itself to it as the binder.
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

/**
 * One list of second-hand sorts in the type picker: the chosen row is marked, a tap reports it.
 */
class SortListController implements GenericListController.ItemBinder<IdNameMeta> {

    interface SortClickListener {
        void onSortClicked(SortListController list, IdNameMeta meta);
    }

    class SortItemViewHolder extends GenericListController.ViewHolder {
        TextView sortNameView;
        ImageView chooseView;
    }

    final SortItemAdapter adapter;
    final SortClickListener listener;
    /**
     * Null until the first tap. It is compared by reference, so a reloaded list with equal but new
     * objects shows no mark.
     */
    IdNameMeta selected;

    SortListController(Activity activity, ListView listView, SortClickListener listener) {
        this.listener = listener;
        adapter = new SortItemAdapter(this, activity, R.layout.layout_second_sort_item, null, null, listView, this);
    }

    @Override
    public void bindItem(View view, final IdNameMeta item, GenericListController.ItemPosition position) {
        // The row's tag must already hold a SortItemViewHolder; any other tag makes this cast
        // fail.
        SortItemViewHolder holder = (SortItemViewHolder) view.getTag();
        holder.sortNameView.setText(item.getName());
        holder.chooseView.setVisibility(item == selected ? View.VISIBLE : View.INVISIBLE);
        // The click listener is set again on every bind because a reused row may now hold a
        // different item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is set before the redraw so the mark moves at once. The listener
                // is called last, when the list already shows the choice.
                selected = item;
                adapter.notifyDataSetChanged();
                listener.onSortClicked(SortListController.this, item);
            }
        });
    }
}
