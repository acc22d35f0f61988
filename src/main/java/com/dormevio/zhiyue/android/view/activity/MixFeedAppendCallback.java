/*
 * Handles the response for a further page of the MsgListActivity feed, appending the returned
 * articles and updating the activity's paging cursor.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class MixFeedAppendCallback extends e {

    final MsgListActivity activity;

    MixFeedAppendCallback(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // Called before any check, so the list's refresh state ends even when the response carries
        // no usable data.
        activity.feedList.stopRefresh();
        // Unlike MixFeedLoadCallback there is no awm() gate here; only the data type is checked.
        if (response.getData()!=null && response.getData() instanceof MixFeedBvo){
            MixFeedBvo item = (MixFeedBvo) response.getData() ;
            List<MixFeedItemBvo> list = item.getArticles();
            if (list != null) {
                activity.lastItemId = item.getNext();
            }
            if (list != null) {
                activity.lastItemId = item.getNext();
                // An empty page leaves the list and its load-more setting unchanged; a next value
                // of "-1" turns load-more off.
                if (list.size() > 0) {
                    activity.feedList.appendData(list);
                    activity.feedList.setLoadMoreEnabled(!StringUtils.equals(activity.lastItemId, "-1"));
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
