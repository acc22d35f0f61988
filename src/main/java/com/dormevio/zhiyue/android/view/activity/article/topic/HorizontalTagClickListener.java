/*
 * Hands each click to HorizontalScrollNormalListTagView.selectTab with a tab index fixed when the
 * listener is built, so every tab needs its own instance.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

/**
 * A tap on a tab selects it.
 */
class HorizontalTagClickListener implements View.OnClickListener {
    final HorizontalScrollNormalListTagView tagView;
    final int position;

    HorizontalTagClickListener(HorizontalScrollNormalListTagView tagView, int position) {
        this.tagView = tagView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tagView.selectTab(position);
    }
}
