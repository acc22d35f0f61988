/*
 * List adapter for the sent-resume screen, showing MixFeedItemBvo rows through FeedAdapterBase
 * paging. Both the layout choice per row and the creation of view holders go through
 * FeedItemActionHelper, tied to the host activity. Rows are filled by the ItemBinder passed in.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Rows of the delivered jobs or contacted seekers; layouts and holders from FeedItemActionHelper.
 */
class SendedResumeListAdapter extends FeedAdapterBase<MixFeedItemBvo> {
    final SendedResumeJobActivity host;

    SendedResumeListAdapter(SendedResumeJobActivity host, Activity activity, LoadMoreListView listView, View headerView,
                            GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
        // A fixed layout id of 0 goes to the base, since getLayoutId below picks the layout for
        // each item.
        super(activity, 0, listView, headerView, binder, callback);
        this.host = host;
    }

    @Override
    protected int getLayoutId(MixFeedItemBvo item) {
        // A null item gets the invalid-item layout so the row still renders; every real item asks
        // getLayoutIdWithFlag with the flag true.
        return item != null ? FeedItemActionHelper.getLayoutIdWithFlag(item, true) : R.layout.feed_item_invalid;
    }

    @Override
    public GenericListController.ViewHolder onCreateViewHolder(View view, int layoutId) {
        // A new helper for each holder, bound to host, so the views it sets up act on this screen.
        return new FeedItemActionHelper(host).createViewHolder(view, layoutId);
    }
}
