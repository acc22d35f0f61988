/*
 * Holds the view of one tabloid row in a list and binds a tabloid to it, showing the row only when
 * a tabloid is given.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Row of a tabloid (news digest) in the square feed (item_square_tabloid). The row is hidden when
 * there is no tabloid.
 */
public class TabloidViewHolder extends GenericListController.ViewHolder {

    final View itemView;
    Activity activity;
    TabloidFeedBvo tabloid;

    public TabloidViewHolder(View view) {
        this.itemView = view;
    }

    public void bindTabloid(Activity activity, TabloidFeedBvo tabloid) {
        this.activity = activity;
        this.tabloid = tabloid;
        // GONE rather than INVISIBLE, so a row without a tabloid takes no space in the list.
        itemView.setVisibility(tabloid == null ? View.GONE : View.VISIBLE);
    }
}
