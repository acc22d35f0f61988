/*
 * Item binder for the job and resume feed. After the base binding it stores the row's position on
 * the item, then a fresh FeedItemActionHelper fills the row's views.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Binds a job or resume row of the feed through FeedItemActionHelper.
 */
class JobResumeRefreshListener extends AdapterBase<MixFeedItemBvo> {
    final ZhipinJobResumeFragment fragment;

    JobResumeRefreshListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindItem(View view, MixFeedItemBvo item, GenericListController.ItemPosition itemPosition) {
        super.bindItem(view, item, itemPosition);
        // item.position is written before the helper binds the row, so anything reading the item
        // during binding sees the current row; without an ItemPosition the old value stays.
        if (itemPosition != null) {
            item.position = itemPosition.getPosition();
        }
        new FeedItemActionHelper(fragment.getActivity()).bindMixFeedItem(view, item, itemPosition, null);
    }
}
