/*
 * Pages through the IM client's conversations and gathers every target id into targetListCache.
 * Each non-empty page sets the next start time and asks again. An empty page or an error ends the
 * loop and sends the ids on.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Collects the chat partners page by page (the next page starts at the oldest conversation's
 * time); at the last page their ids go to the zhipin filter.
 */
class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final ZhipinMessageFragment fragment;

    ConversationListCallback(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Conversation> result) {
        if (result != null && result.size() > 0) {
            for (Conversation conversation : result) {
                fragment.targetListCache.add(conversation.getTargetId());
            }
            // The last item is taken as the oldest, so its sent time becomes the cursor for the
            // following page.
            fragment.timeStampConversationListByPage = result.get(result.size() - 1).getSentTime();
            fragment.getConversationListByPage();
            return;
        }
        fragment.loadZhipinMpGroups(StringUtils.joinWithSeparator(fragment.targetListCache, ","));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // On error the ids gathered so far are still sent, so a failure on a later page keeps the
        // earlier pages' partners.
        fragment.loadZhipinMpGroups(StringUtils.joinWithSeparator(fragment.targetListCache, ","));
    }
}
