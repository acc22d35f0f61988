/*
 * Handles the first or refreshed load of the area keyword feed, replacing the adapter's contents
 * rather than appending to them. After stopping the refresh indicator, it acts only when
 * response.awm() is true and the data is a MixFeedBvo. It stores the next cursor, then either sets
 * a non-empty article list and toggles load-more, or clears the adapter for an empty list.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class AreaKeyWordFeedResponseCallback extends e {

    final AreaKeyWordFeedActivity feedActivity;

    AreaKeyWordFeedResponseCallback(AreaKeyWordFeedActivity feedActivity) {
        this.feedActivity = feedActivity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        feedActivity.feedAdapter.stopRefresh();

        if (response.awm() && response.getData() != null && response.getData() instanceof MixFeedBvo) {
            MixFeedBvo data = (MixFeedBvo) response.getData();
            List<MixFeedItemBvo> articles = data.getArticles();

            if ((articles != null)) {
                feedActivity.nextCursor = data.getNext();
                if (articles.size() > 0) {
                    // setData replaces the whole list, unlike appendData in
                    // AreaKeyWordFeedAppendCallback.
                    feedActivity.feedAdapter.setData(articles);
                    feedActivity.feedAdapter.setLoadMoreEnabled(!StringUtils.equals(feedActivity.nextCursor, "-1"));
                } else
                {
                    // Clearing alone does not redraw the list; notifyDataSetChanged makes the
                    // emptied list show.
                    feedActivity.feedAdapter.clear();
                    feedActivity.feedAdapter.notifyDataSetChanged();
                    // 显示“空”。
                    feedActivity.feedAdapter.setNoDataText("");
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
        return MixFeedBvo.class;
    }
}
