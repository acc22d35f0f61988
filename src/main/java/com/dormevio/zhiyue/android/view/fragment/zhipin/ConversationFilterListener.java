/*
 * Filter plugged into the conversation list: a conversation stays visible only while its target id
 * is in the fragment's zhipinUserIds.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;

import io.rong.imlib.model.Conversation;

/**
 * The list shows only conversations with the zhipin contacts the filters left.
 */
class ConversationFilterListener implements CuttConversationListFragment.FilterListener {
    final ZhipinMessageFragment fragment;

    ConversationFilterListener(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(Conversation conversation) {
        // Membership is read on every call, so refilling zhipinUserIds and refreshing the list
        // changes what is shown.
        return fragment.zhipinUserIds.contains(conversation.getTargetId());
    }
}
