/*
 * Handles the response to a request for a further page of the area keyword feed. It first stops
 * the adapter's refresh indicator. When the parsed data is a MixFeedBvo with a non-null article
 * list, it stores the next cursor on the activity and appends a non-empty list to the adapter.
 * parserResultBean names MixFeedBvo as the type the response body is parsed into.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class AreaKeyWordFeedAppendCallback extends e {

    final AreaKeyWordFeedActivity feedActivity;

    AreaKeyWordFeedAppendCallback(AreaKeyWordFeedActivity feedActivity) {
        this.feedActivity = feedActivity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // Refresh is stopped before any checks, so the indicator clears even when the response
        // carries no usable data.
        feedActivity.feedAdapter.stopRefresh();
        if (response.getData() != null && response.getData() instanceof MixFeedBvo) {
            MixFeedBvo data = (MixFeedBvo) response.getData();
            List<MixFeedItemBvo> articles = data.getArticles();
            if (articles != null) {
                // The cursor is stored even for an empty page, and load-more is then left as it
                // was.
                feedActivity.nextCursor = data.getNext();
                if ((articles != null)) {
                    feedActivity.nextCursor = data.getNext();
                    if (articles.size() > 0) {
                        feedActivity.feedAdapter.appendData(articles);
                        // Load-more stays on unless the server returns "-1" as the next cursor;
                        // for example, next = "-1" disables it.
                        feedActivity.feedAdapter.setLoadMoreEnabled(!StringUtils.equals(feedActivity.nextCursor, "-1"));
                    }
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
        // The base callback parses the body into this class, which onResponse then checks with
        // instanceof.
        return MixFeedBvo.class;
    }
}
