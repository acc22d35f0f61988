/*
 * Clickable URL span in a red-packet row. It opens its URL through ArticleLinkOpener on the
 * adapter's activity, and it drops clicks that come too soon after the last accepted one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DebouncedUrlSpan extends ClickableSpan {
    final MessageAdapter.RedPacketViewHolder owner;
    final String url;
    /**
     * Time in milliseconds of the last accepted click. It stays 0 until the first one, so the
     * first click always opens.
     */
    long lastClickTime;

    DebouncedUrlSpan(MessageAdapter.RedPacketViewHolder owner, String url) {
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
            // Example: with the last accepted click at 5000, a click at 5400 is dropped (400 <
            // 1000) and a click at 6000 opens. Only an accepted click moves lastClickTime.
            new ArticleLinkOpener(this.owner.adapter.activity).openArticle(this.url, false, 1);
            this.lastClickTime = current;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
