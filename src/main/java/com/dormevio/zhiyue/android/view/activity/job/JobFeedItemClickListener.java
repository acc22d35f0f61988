/*
 * Binds each job feed row. It tags the feed item with job-helper tracking values and its list
 * position, then delegates view binding and listeners to FeedItemActionHelper with the activity.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.ActionTracker;

class JobFeedItemClickListener extends AdapterBase<MixFeedItemBvo> {

    final JobHelperActivity activity;

    JobFeedItemClickListener(JobHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View view, MixFeedItemBvo item, GenericListController.ItemPosition itemPosition) {
        super.bindItem(view, item, itemPosition);
        // These fields are set on the item object itself, so the tags stay on the model after
        // binding.
        item.needShowReadGray = true;
        item.entry = ActionTracker.ActionType.JOB;
        item.subEntry = ActionTracker.ResultType.JOB_HELPER_FEED;
        // With no position info, the item keeps whatever position it already had.
        if (itemPosition != null) {
            item.position = itemPosition.getPosition();
        }

        FeedItemActionHelper helper = new FeedItemActionHelper(activity);
        // The activity is passed for both listener arguments of setListeners.
        helper.bindMixFeedItem(view, item, itemPosition, null).setListeners(view, activity, activity);
    }


}
