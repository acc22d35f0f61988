/*
 * Clickable text span for a subject title. It is drawn bold in the h0 district colour without
 * underline. On click it starts TopicListActivity for the subject's id and clip id, with "feed"
 * and 0 as the last two arguments.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Subject span
 */
@NBSInstrumented
class SubjectClickSpan extends ClickableSpan {

    final FeedItemView owner;
    final Context context;
    final SubjectArticleInfo subjectInfo;

    SubjectClickSpan(FeedItemView fiv, Context context, SubjectArticleInfo subInfo) {
        this.owner = fiv;
        this.context = context;
        this.subjectInfo = subInfo;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link colour and underline, which the following lines
        // then override.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Fake bold simulates a bold weight on the current typeface, so the span looks bold
        // without changing the font.
        ds.setFakeBoldText(true);
        ds.setColor(context.getResources().getColor(
                R.color.iOS7_h0__district));
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        if (subjectInfo != null) {
            TopicListActivity.start(context, subjectInfo.getSubjectId(), subjectInfo.getClipId(), "feed", 0);
        } else {
            TopicListActivity.start(context,subjectInfo.getSubjectId() ,  subjectInfo.getClipId(),"feed", 0);

        }
        NBSEventTraceEngine.onClickEventExit();

    }
}
