/*
 * Handles the first-page response for the MsgListActivity feed: it replaces the list contents,
 * stores the next-page cursor in lastItemId and fills the header from the clip info. Data is used
 * only when response.awm() is true and the payload is a MixFeedBvo, the same class
 * parserResultBean returns.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

/**
 * 初次加载消息回调
 */
class MixFeedLoadCallback extends e {

    final MsgListActivity activity;

    MixFeedLoadCallback(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // Runs before the checks, so the refresh state always ends, including on a rejected
        // response.
        activity.feedList.stopRefresh();
        if (response.awm()){
            if (response.getData()!=null && response.getData() instanceof MixFeedBvo){
                MixFeedBvo item =  (MixFeedBvo) response.getData();
                List<MixFeedItemBvo> list = item.getArticles();
                if (list != null) {
                    activity.lastItemId = item.getNext();
                    // A non-empty first page replaces the list and enables load-more unless the
                    // cursor equals "-1". An empty page clears the list, notifies the adapter so
                    // stale rows disappear, and sets an empty no-data text.
                    if (list.size() > 0) {
                        activity.feedList.setData(list);
                        activity.feedList.setLoadMoreEnabled(!StringUtils.equals(activity.lastItemId, "-1"));
                    } else {
                        activity.feedList.clear();
                        activity.feedList.notifyDataSetChanged();
                        activity.feedList.setNoDataText("");
                    }
                }
                ClipInfo clip = item.getClip();
                // Clip details are applied even when the article list is null; the time view is
                // made visible only here.
                if (clip != null) {
                    final TextView tvTime = (TextView) activity.findViewById(R.id.tv_akwf_time);
                    String time = DateUtils.formatTime(clip.getCreateTime());
                    tvTime.setText(time);
                    tvTime.setVisibility(View.VISIBLE);
                    activity.setHeaderTitle(clip.getName());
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
