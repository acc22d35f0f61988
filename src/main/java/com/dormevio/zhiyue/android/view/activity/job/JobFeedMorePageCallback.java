/*
 * Handles the next-page response for the job feed. It parses into MixFeedListBvo and, on result 0,
 * stores the next cursor in the activity's lastItemId and appends the articles. It then ends
 * paging or re-enables it from that cursor. On a non-zero result, only a non-blank server message
 * is shown.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedListBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;

class JobFeedMorePageCallback extends com.okhttplib.a.e {

    final JobHelperActivity activity;

    JobFeedMorePageCallback(JobHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // This runs before any check, so the refresh indicator stops even when the response fails
        // or has the wrong type.
        activity.feedAdapter.stopRefresh();
        if (response.awm() && null != response.getData() && response.getData() instanceof MixFeedListBvo) {
            MixFeedListBvo feedInfo = (MixFeedListBvo) response.getData();
            if (feedInfo.getResult() == 0) {
                MixFeedBvo mixFeedBvo = feedInfo.getData();
                // With no data or no articles, lastItemId and the load-more state are left as they
                // were.
                if (null != mixFeedBvo && null != mixFeedBvo.getArticles()) {
                    List<MixFeedItemBvo> list = mixFeedBvo.getArticles();
                    // The cursor is stored even when the page is empty. For example, an empty list
                    // with next "-1" appends nothing but still marks no more data.
                    activity.lastItemId = mixFeedBvo.getNext();
                    // 把新获取的数据append到原有数据上
                    if (list.size() > 0)
                        activity.feedAdapter.appendData(list);
                    // 如果不能加载更多
                    if (StringUtils.equals(activity.lastItemId, "-1")) {
                        activity.feedAdapter.setNoMoreData();
                    } else {
                        // Any cursor other than "-1", including null, turns load-more back on for
                        // the next scroll.
                        activity.feedAdapter.setLoadMoreEnabled(true);
                    }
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
        // This only delegates to the base class.
        return super.parserResultListOrMap();
    }

    @Override
    public Class parserResultBean() {
        // Tells the base callback to parse the body as MixFeedListBvo, the type the instanceof
        // check in onResponse expects.
        return MixFeedListBvo.class;
    }
}
