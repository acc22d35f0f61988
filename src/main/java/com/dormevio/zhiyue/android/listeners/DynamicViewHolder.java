/*
 * Holds a row for a user dynamic; binding stores the screen and the dynamic and shows the row only
 * when a dynamic exists.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Row of a user's dynamic in the square feed (item_square_new_dynamic). The row is hidden when
 * there is no dynamic.
 */
public class DynamicViewHolder extends GenericListController.ViewHolder {

    final View itemView;
    Activity activity;
    UserDynamic dynamic;

    public DynamicViewHolder(View view) {
        this.itemView = view;
    }

    public void bindDynamic(Activity activity, UserDynamic dynamic) {
        this.activity = activity;
        this.dynamic = dynamic;
        // The holder is reused, so visibility is set on every bind: hidden for a null dynamic,
        // shown otherwise.
        itemView.setVisibility(dynamic == null ? View.GONE : View.VISIBLE);
    }
}
