/*
 * Handles the recommendation reply after a visible post is saved. If the reply is a MixFeedListBvo
 * with result 0 and at least one article, the feed and the saved post are serialized to JSON and
 * CarpoolRecommendActivity opens with them. Every other path, including a failed serialization,
 * shows the success message and closes the helper, so the post is reported as published either
 * way.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedListBvo;
import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.io.IOException;

class RecommendResponseCallback extends com.okhttplib.a.e {
    final CarpoolHelperActivity helperActivity;
    final PcInfoBean pcInfo;

    RecommendResponseCallback(CarpoolHelperActivity helperActivity, PcInfoBean result) {
        this.helperActivity = helperActivity;
        this.pcInfo = result;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // The instanceof check also guards the cast below.
        if (response.awm() && response.getData() != null && response.getData() instanceof MixFeedListBvo) {
            MixFeedListBvo feed = (MixFeedListBvo) response.getData();
            if (feed.getResult() == 0) {
                MixFeedBvo mixFeedBvo = feed.getData();
                if (mixFeedBvo != null && mixFeedBvo.getArticles() != null && mixFeedBvo.getArticles().size() != 0) {
                    try {
                        String articles = JsonSerializer.toJson(feed);
                        String pcinfo = JsonSerializer.toJson(pcInfo);
                        CarpoolRecommendActivity.start(helperActivity, articles, pcinfo);
                        helperActivity.finish();
                        // The return skips the fallback message below.
                        return;
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        helperActivity.showMessage("发布成功，正在为你匹配推送");
        helperActivity.finish();
    }

    @Override
    public Class parserResultBean() {
        return MixFeedListBvo.class;
    }
}
