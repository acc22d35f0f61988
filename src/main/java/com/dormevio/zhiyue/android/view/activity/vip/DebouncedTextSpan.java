/*
 * Clickable text span in a message row. It opens its URL through ArticleLinkOpener on the
 * adapter's activity, and it drops clicks that come too soon after the last accepted one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DebouncedTextSpan extends ClickableSpan {
    final MessageAdapter.MessageItemViewHolder owner;
    final String url;
    /**
     * Time in milliseconds of the last accepted click. It starts at 0, so the first click is far
     * past the one-second gap and always opens.
     */
    long lastClickTime;

    DebouncedTextSpan(MessageAdapter.MessageItemViewHolder owner, String url) {
        this.lastClickTime = 0;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        long current = System.currentTimeMillis();
        // Ignore repeated clicks within one second
        if (current <= this.lastClickTime || current - this.lastClickTime >= 1000) {
            // Example: if the last accepted click was at 5000, a click at 5400 is dropped because
            // 400 is under 1000, and a click at 6000 opens. A clock reading at or before 5000 also
            // opens.
            new ArticleLinkOpener(this.owner.adapter.activity).openArticle(this.url, false, 1);
            // Only accepted clicks update the time. With clicks every 400 ms from 5000, the ones
            // at 5400 and 5800 are dropped and the one at 6200 opens.
            this.lastClickTime = current;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
