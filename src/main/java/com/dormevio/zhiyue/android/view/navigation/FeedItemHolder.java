package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * A feed row that opens its item's link when tapped.
 */
class FeedItemHolder {
    final Context context;

    FeedItemHolder(View itemView, MixFeedItemBvo feedItem) {
        this.context = itemView.getContext();
        itemView.setOnClickListener(new FeedItemClickListener(this, feedItem));
    }
}
