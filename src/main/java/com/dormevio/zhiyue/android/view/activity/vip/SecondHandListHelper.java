/*
 * Adapter for the second-hand list. The base class receives the row layout, list view, header,
 * binder and load-more callback, and this subclass only supplies the holder that looks up each
 * row's child views once. SecondHandDataSource later casts the row's tag to this holder type, so
 * the object returned here must be the one stored as that tag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * List of the user's second-hand posts; each row keeps its views in a
 * MySecondHandFragment.SecondHandViewHolder.
 */
class SecondHandListHelper extends FeedAdapterBase<ArticleBvo> {

    /**
     * Owning fragment; here it is used only to create holders.
     */
    final MySecondHandFragment fragment;

    SecondHandListHelper(MySecondHandFragment fragment, Activity activity, int layoutId,
                         LoadMoreListView listView, View headerView, SecondHandDataSource binder,
                         SecondHandItemCallback loadMoreCallback) {
        super(activity, layoutId, listView, headerView, binder, loadMoreCallback);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, int layoutId) {
        // Created with fragment.new because the holder type is an inner class of
        // MySecondHandFragment.
        MySecondHandFragment.SecondHandViewHolder holder = fragment.new SecondHandViewHolder();
        // Every id must exist in the layout passed as layoutId. The binder uses titleText,
        // priceText and tradeButton, so those three lookups must not come back null.
        holder.imageFrame = (FrameLayout) view.findViewById(R.id.fl_msi_image);
        holder.coverImage = (ImageView) view.findViewById(R.id.iv_msi_cover);
        holder.titleText = (TextView) view.findViewById(R.id.tv_msi_title);
        holder.infoLayout = (LinearLayout) view.findViewById(R.id.ll_msi_info);
        holder.nameText = (TextView) view.findViewById(R.id.tv_msi_name);
        holder.typeText = (TextView) view.findViewById(R.id.tv_msi_type);
        holder.actionLayout = (RelativeLayout) view.findViewById(R.id.rl_msi_action);
        holder.tradeButton = (Button) view.findViewById(R.id.btn_msi_trade);
        holder.locationText = (TextView) view.findViewById(R.id.tv_msi_location);
        holder.timeText = (TextView) view.findViewById(R.id.tv_msi_time);
        holder.priceText = (TextView) view.findViewById(R.id.tv_msi_price);
        holder.bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_msi_bottom);
        holder.tagText = (TextView) view.findViewById(R.id.tv_msi_tag);
        return holder;
    }
}
