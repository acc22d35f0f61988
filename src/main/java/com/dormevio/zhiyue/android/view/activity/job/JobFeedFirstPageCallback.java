package com.dormevio.zhiyue.android.view.activity.job;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedListBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * Handles the first feed page: it replaces the list, stores the paging cursor and updates the
 * unread count.
 */
class JobFeedFirstPageCallback extends com.okhttplib.a.e {

    final JobHelperActivity activity;

    JobFeedFirstPageCallback(JobHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Refresh stops before any check, so the spinner ends on failure or an unexpected payload
        // as well.
        activity.feedAdapter.stopRefresh();
        if (response.awm() && null != response.getData() && response.getData() instanceof MixFeedListBvo) {
            MixFeedListBvo feedInfo = (MixFeedListBvo) response.getData();
            // Result 0 means success; any other value only shows the server message, if it is not
            // blank.
            if (feedInfo.getResult() == 0) {
                MixFeedBvo mixFeedBvo = feedInfo.getData();
                activity.lastItemId = mixFeedBvo.getNext();
                activity.unreadCount = mixFeedBvo.getJobUnread();
                activity.updateUnreadText();

                // With no articles the earlier list stays shown, but paging state is still updated
                // below.
                if (null != mixFeedBvo.getArticles()) {
                    List<MixFeedItemBvo> list = mixFeedBvo.getArticles();
                    activity.feedAdapter.setData(list);
                }
                // 如果不能加载更多
                if (StringUtils.equals(activity.lastItemId, "-1")) {
                    activity.feedAdapter.setNoMoreData();
                } else {
                    activity.feedAdapter.setLoadMoreEnabled(true);
                }

            } else {
                if (StringUtils.isNotBlank(feedInfo.getMessage())) {
                    activity.showMessage(feedInfo.getMessage());
                }
            }
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return super.parserResultListOrMap();
    }

    @Override
    public Class parserResultBean() {
        return MixFeedListBvo.class;
    }
}
