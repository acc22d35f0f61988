/*
 * Background query that fetches one page of second-hand listings through the application's model
 * delegate. The page is filtered by the clip, type, area, trade, region, newness, sort and
 * type-range fields currently held on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class GoodsListLoadQuery extends AsyncQueryTask<SecondHandsListItems> {
    private final SecondGoodsListActivity activity;
    private final boolean refresh;

    GoodsListLoadQuery(SecondGoodsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void query(QueryResult st) throws Exception {
        // A refresh requests offset 0. Otherwise paging resumes from activity.offset, which the
        // result callback sets from each page's next value.
        SecondHandsListItems list = ZhiyueApplication.getInstance().getModelDelegate().getSecondHands(
                activity.clipId, activity.typeId, activity.areaId, activity.tradeType, activity.regionId,
                activity.isNew, activity.sortType, activity.typeFlag,
                activity.typeValue, activity.size,
                (refresh ? 0 : activity.offset));

        // A null list leaves the result and count unset.
        if (list != null) {
            st.result = list;
            st.count = list.next;
        }
    }
}
