/*
 * Hands each click to NormalListSecondLevelTagView.selectTab with a tab index fixed when the
 * listener is built, so every tag needs its own instance.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

/**
 * A tap on a second level tag selects it.
 */
class SecondLevelTagClickListener implements View.OnClickListener {
    final NormalListSecondLevelTagView tagView;
    final int position;

    SecondLevelTagClickListener(NormalListSecondLevelTagView tagView, int position) {
        this.tagView = tagView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tagView.selectTab(position);
    }
}
