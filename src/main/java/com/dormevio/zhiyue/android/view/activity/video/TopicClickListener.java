/*
 * Click handler that opens the topic list for its topic id, using its own clip id when not blank
 * and otherwise the clip id of the article shown on the detail screen.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicClickListener implements View.OnClickListener  {

    final VideoDetailActivity activity;
    final String topicId;
    final String clipId;

    TopicClickListener(VideoDetailActivity activity, String topicId, String clipId) {
        this.activity = activity;
        this.topicId = topicId;
        this.clipId = clipId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The fallback reads articleBvo at click time, so the article must be loaded before the
        // tap.
        TopicListActivity.start(activity.getActivity(), topicId, StringUtils.isNotBlank(clipId) ? clipId : activity.articleBvo.getClipId(), "other", 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
