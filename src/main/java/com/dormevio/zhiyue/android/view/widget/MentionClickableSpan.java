/*
 * Span for one mention in a MentionTextView. It draws in the view's mentionColor without an
 * underline and, on click, opens the profile for its id.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MentionClickableSpan extends ClickableSpan {
    final MentionTextView view;
    final String id;

    MentionClickableSpan(MentionTextView view, String mentionId) {
        this.view = view;
        this.id = mentionId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is read from the view on every redraw, so a changed mentionColor shows at the
        // next draw.
        ds.setColor(view.mentionColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ProfileNavigator.openProfile(view.getContext(), id, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
