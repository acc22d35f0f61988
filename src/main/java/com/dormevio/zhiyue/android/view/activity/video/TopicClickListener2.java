/*
 * Opens the topic list screen for topicId on tap, passing a channel id and the fixed arguments
 * "other" and 0.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 话题
 */
@NBSInstrumented
class TopicClickListener2 implements View.OnClickListener {
	final VideoDetailView view;
	final String topicId;
	final String clipId;

	TopicClickListener2(VideoDetailView view, String topicId, String clipId) {
		this.view = view;
		this.topicId = topicId;
		this.clipId = clipId;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// If isNotBlank rejects clipId, the clip id of the view's articleBvo is used instead, read
		// when the tap happens rather than at construction.
		String channelId = StringUtils.isNotBlank(clipId) ? clipId : this.view.articleBvo.getClipId();
		TopicListActivity.start(this.view.getContext(), topicId, channelId, "other", 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
