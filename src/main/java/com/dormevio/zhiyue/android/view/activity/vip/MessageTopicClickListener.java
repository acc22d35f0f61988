/*
 * Click handler on a subject message. It opens TopicListActivity for the message's subject and
 * clip ids, and it starts that activity from the activity passed in, not from the adapter's.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageTopicClickListener implements View.OnClickListener {
    final MessageAdapter.SubjectViewHolder owner;
    final Message message;
    final Activity activity;

    MessageTopicClickListener(MessageAdapter.SubjectViewHolder owner, Message message, Activity activity) {
        this.owner = owner;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getSubjectInfo() is called twice and must be non-null. Both ids are read fresh on each
        // click.
        String subjectId = this.message.getSubjectInfo().getSubjectId();
        String clipId = this.message.getSubjectInfo().getClipId();
        // The label "other" and the 0 are the same for every message, so only the two ids vary per
        // row.
        TopicListActivity.start(this.activity, subjectId, clipId, "other", 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
