/*
 * Background keyword search over second-hand listings. It calls searchSecondHands with
 * activity.keyword first, followed by the same activity filter fields and paging as the plain list
 * query.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class GoodsSearchQuery extends AsyncQueryTask<SecondHandsListItems> {
    private final SecondGoodsListActivity activity;
    private final boolean refresh;

    GoodsSearchQuery(SecondGoodsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void query(QueryResult st) throws Exception {
        // A refresh searches from offset 0, and load more continues at activity.offset.
        SecondHandsListItems list = ZhiyueApplication.getInstance()
                            .getModelDelegate()
                            .searchSecondHands(activity.keyword, activity.clipId, activity.typeId, activity.areaId, activity.tradeType, activity.regionId,
                                    activity.isNew, activity.sortType,  activity.typeFlag,
                                    activity.typeValue, activity.size, (refresh ? 0 : activity.offset));

        // When the delegate returns null, the result and count stay unset. Otherwise the count
        // takes the page's next value.
        if (list != null) {
            st.result = list;
            st.count = list.next;
        }
    }
}
