/*
 * Applies the MpGroupsTask answer: zhipinUserIds is replaced whole and the conversation list
 * refreshed, so ConversationFilterListener admits only those ids.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * The loaded ids are the conversations the list shows.
 */
class MpGroupsCallback implements AsyncQueryTask.AsyncQueryCallback<List<String>> {
    final ZhipinMessageFragment fragment;

    MpGroupsCallback(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<String> result, int count) {
        // A null result, or a conversation list fragment not yet created, keeps the previous ids.
        if (result == null || fragment.conversationListFragment == null) {
            return;
        }
        fragment.zhipinUserIds.clear();
        fragment.zhipinUserIds.addAll(result);
        fragment.conversationListFragment.refresh();
    }
}
