/*
 * Receives a red packet list response and passes the list to the activity's showRedPacketNotice.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.io.IOException;
import java.util.List;

class RedPacketListCallback extends com.okhttplib.a.e<RedPacketActionMessage> {
    final ArticleForumActivity activity;

    RedPacketListCallback(final ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        if (result != null) {
            // The data is cast without a type check, so it must match the class that
            // parserResultBean names.
            RedPacketActionMessage response = (RedPacketActionMessage) result.getData();
            // A non-zero result means failure, and nothing is shown. A null list is also skipped,
            // so showRedPacketNotice always gets a non-null list.
            if (response.getResult() == 0) {
                if (response.getData() != null) {
                    List<RedPacketData> redPacketList = response.getData();
                    activity.showRedPacketNotice(redPacketList);
                }
            }
        }
    }

    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        return RedPacketActionMessage.class;
    }

}
