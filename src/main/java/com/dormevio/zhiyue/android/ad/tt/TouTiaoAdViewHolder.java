/*
 * Holds an inflated feed-row view and its Activity for GenericListController lists. Both are set
 * once in the constructor and can be read within the package.
 */
package com.dormevio.zhiyue.android.ad.tt;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Feed row of a Toutiao feed ad (layout item_toutiao_ad_item).
 */
public class TouTiaoAdViewHolder extends GenericListController.ViewHolder {
    final View view;
    final Activity activity;

    public TouTiaoAdViewHolder(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }
}
