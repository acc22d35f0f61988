/*
 * Click listener bound to one card atom and its position, which forwards the click to the item
 * click listener of the holder's pager.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardAtomClickListener implements View.OnClickListener {
    final MentionViewPager.MentionAdapterHolder holder;
    final CardMetaAtom atom;
    final int position;

    CardAtomClickListener(MentionViewPager.MentionAdapterHolder holder, CardMetaAtom atom, int position) {
        this.holder = holder;
        this.atom = atom;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // The enter and exit trace calls bracket the handler so the trace engine records the click
        // around the forwarded call.
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
        holder.viewPager.itemClickListener.onItemClick(atom, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
