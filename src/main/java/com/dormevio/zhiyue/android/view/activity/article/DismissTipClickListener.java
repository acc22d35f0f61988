/*
 * Hides a tip when it is clicked. It first tells AppSettings to hide the tip for the model's
 * current user id, then sets the container to GONE so it no longer takes up layout space.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.utils.AppSettings;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissTipClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    /**
     * Settings object on which hideTip is called; the field is named helper.
     */
    final AppSettings helper;
    final LinearLayout container;

    DismissTipClickListener(ArticleForumActivity activity, AppSettings settings, LinearLayout layout) {
        this.activity = activity;
        this.helper = settings;
        this.container = layout;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The setting is saved before the view is hidden, and is keyed on the user id taken from
        // the model at click time.
        helper.hideTip(activity.zhiyueModel.getUserId());
        container.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
