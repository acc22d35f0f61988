/*
 * Swaps RankingTopicFragment for AttentionTopicFragment inside the same container, found as the
 * parent of the fragment's root view, and adds the swap to the back stack so Back returns to the
 * ranking. The fragment must be attached with a view when the click comes.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

/**
 * The head of the ranking opens the topics the user follows in place of the ranking.
 */
class AttentionClickListener implements View.OnClickListener {
    final RankingTopicFragment fragment;

    AttentionClickListener(RankingTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View container = (View) fragment.getView().getParent();
        fragment.getFragmentManager().beginTransaction()
                .replace(container.getId(), AttentionTopicFragment.newInstanceWithUserId(fragment.zhiyueModel.getUserId()))
                .addToBackStack(null)
                .commit();
    }
}
