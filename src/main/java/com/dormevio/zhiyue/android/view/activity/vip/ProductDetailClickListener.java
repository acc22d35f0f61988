/*
 * Opens the product detail screen for the item id carried by a message. Before opening, it sets
 * the statistics current center; after opening, it logs a message-notice event with source
 * PRODUCT.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {
    ProductDetailClickListener(MessageAdapter.FriendUserHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The data-statistics object comes from the application singleton.
        DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
        // The center is set before the activity is started, so it is already in place when the
        // detail screen is launched.
        dataStatistic.setCurrentCenter("user_center_system", null);
        // The item id is read from the message itself; the two false flags are passed through
        // unchanged.
        OrderProductDetailInfoActivity.start(this.holder.adapter.activity, this.message.getItemId(), false, false);
        // The logged id is the product item id, not an article id.
        StatisticalUtil.runListTask(ArticleParams.createEvent(ArticleParams.EventType.MESSAGE_NOTICE, this.message.getItemId(), ArticleParams.EventSource.PRODUCT));
        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.FriendUserHolder holder;
    final Message message;
}
