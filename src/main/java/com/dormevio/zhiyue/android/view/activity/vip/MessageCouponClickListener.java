/*
 * Click handler on a coupon message. It starts CouponCustomerListActivity for the message's coupon
 * id from the row adapter's activity, inside the tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageCouponClickListener implements View.OnClickListener {
    final MessageAdapter.MessageItemViewHolder owner;
    final Message message;

    MessageCouponClickListener(MessageAdapter.MessageItemViewHolder owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // message.getCoupon() must be non-null at click time, because its id is read on each
        // click.
        CouponCustomerListActivity.start(this.owner.adapter.activity, message.getCoupon().getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
