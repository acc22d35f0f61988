/*
 * Click listener for a friend row in MentionPopup. It closes the popup first, then passes the
 * row's friend item to the popup's selectListener if one is set, all inside the tracing engine's
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendItemClickListener implements View.OnClickListener {
    final MentionPopup.FriendItemHolder holder;
    final NewFriendsMeta.ItemsBean  item;

    FriendItemClickListener(MentionPopup.FriendItemHolder holder, NewFriendsMeta.ItemsBean itemsBean) {
        this.holder = holder;
        this.item = itemsBean;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.holder.mentionPopup.dismiss();
        if (this.holder.mentionPopup.selectListener != null) {
            this.holder.mentionPopup.selectListener.onFriendSelected(item);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
