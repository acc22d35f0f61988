/*
 * When the conversation list reports a change, the fragment reloads all conversations, so new chat
 * partners are checked against the zhipin filters again.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;

/**
 * New messages changed the conversations: their zhipin contacts are looked up again.
 */
class ConversationNotifyListener implements CuttConversationListFragment.NotifyListener {
    final ZhipinMessageFragment fragment;

    ConversationNotifyListener(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConversationsChanged() {
        fragment.loadConversationListAll();
    }
}
