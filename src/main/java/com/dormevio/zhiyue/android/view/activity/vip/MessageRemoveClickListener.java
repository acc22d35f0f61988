/*
 * Removes a message from the adapter when its remove control is tapped. It first notifies the
 * adapter's back listener, if set, then clears any multi-selection. Last, it asks the adapter to
 * remove the message at the position captured when this listener was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageRemoveClickListener implements View.OnClickListener {
    MessageRemoveClickListener(MessageAdapter.MessageHolder holder, Message message, int position) {
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The back listener is optional; it is notified before the list changes.
        if (this.holder.adapter.backListener != null) {
            this.holder.adapter.backListener.onBack();
        }

        if (this.holder.adapter.selectedMessages != null) {
            this.holder.adapter.selectedMessages.clear();
        }

        // Both the message and the bind-time position are passed, so removeMessage receives the
        // index as it stood when the row was bound.
        this.holder.adapter.removeMessage(this.message, this.position);
        NBSEventTraceEngine.onClickEventExit();
    }

    final MessageAdapter.MessageHolder holder;
    final Message message;
    final int position;
}
