/*
 * Feed adapter for the grab list. The base class receives the layout, list view, header, row
 * binder and load-more callback, and this subclass only creates row holders by looking up each row
 * view's children by id. The holder is an inner class of MyGrabFragment, so each one is bound to
 * the fragment passed in.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * List of the user's grabs; each row keeps its views in a MyGrabFragment.GrabViewHolder.
 */
class GrabListHelper extends FeedAdapterBase<Article> {

    final MyGrabFragment fragment;

    GrabListHelper(MyGrabFragment fragment, Activity activity, int layoutId, LoadMoreListView listView,
                   View headerView, GrabItemCallback binder, GrabItemClickCallback loadMoreCallback) {
        super(activity, layoutId, listView, headerView, binder, loadMoreCallback);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, int layoutId) {
        // The qualified new ties each holder to this fragment instance, and a null fragment would
        // throw here.
        MyGrabFragment.GrabViewHolder holder = fragment.new GrabViewHolder();
        // Each cast assumes the row layout uses these view types: a different type throws
        // ClassCastException, and a missing id leaves the field null.
        holder.itemLayout = (ViewGroup) view.findViewById(R.id.lay_grab_item);
        holder.avatarImage = (ImageView) view.findViewById(R.id.img_grab_avatar);
        holder.coverImage = (ImageView) view.findViewById(R.id.img_grab_cover);
        holder.titleText = (TextView) view.findViewById(R.id.text_grab_title);
        holder.descText = (TextView) view.findViewById(R.id.text_grab_desc);
        holder.statusText = (TextView) view.findViewById(R.id.text_grab_status);
        holder.timeText = (TextView) view.findViewById(R.id.text_grab_time);
        holder.countText = (TextView) view.findViewById(R.id.text_grab_count);
        holder.priceText = (TextView) view.findViewById(R.id.text_grab_price);
        // The share button becomes actionButton and the result button becomes grabButton.
        holder.actionButton = (Button) view.findViewById(R.id.btn_grab_share);
        holder.grabButton = (Button) view.findViewById(R.id.btn_grab_result);
        return holder;
    }
}
