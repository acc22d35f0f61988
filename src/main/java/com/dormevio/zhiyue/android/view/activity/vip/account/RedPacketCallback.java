/*
 * Loads the release screen's red-packet rows. When result.awm() is true it stores the parsed data
 * as the activity's mList and gives that same list to the release adapter. The two parser hooks
 * name List.class and Map.class.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class RedPacketCallback extends com.okhttplib.a.e<MyRedPacketMeta> {
    final BalanceOfPromotionRelaseActivity releaseActivity;

    RedPacketCallback(final BalanceOfPromotionRelaseActivity activity) {
        this.releaseActivity = activity;
    }

    @Override
    public void onResponse(final com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        if (result.awm()) {
            // Raw, unchecked cast. mList and the adapter get the same reference, so later changes
            // to mList affect the adapter's data.
            this.releaseActivity.mList = (List) result.getData();
            this.releaseActivity.releaseAdapter.setData(this.releaseActivity.mList);
        }
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }

    @Override
    public Class parserResultBean() {
        return Map.class;
    }
}
