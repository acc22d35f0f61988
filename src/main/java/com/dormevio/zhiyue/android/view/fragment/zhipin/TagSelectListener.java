/*
 * Status tab handler: it records the tab index and value on the fragment, logs the choice, then
 * reloads conversations under the new filterTagValue.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

/**
 * A status tab filters the conversations by its value; the list reloads.
 */
class TagSelectListener implements NormalListTagView.OnTabSelectedListener {
    final ZhipinMessageFragment fragment;

    TagSelectListener(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int index, String tagId) {
        fragment.selectedTagIndex = index;
        fragment.filterTagValue = tagId;
        // tagId must be a decimal integer string, or Integer.parseInt throws before the reload.
        fragment.sendFiltrateStat("manual", Integer.parseInt(tagId));
        fragment.loadConversationListAll();
    }
}
