/*
 * Opens the share notice link in SimpleBorwser under the article share title string, for the
 * notice form of the share dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ShareNoticeBrowserListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the notice URL passed in by showShareDialogWithNotice; it
     * becomes the third argument to SimpleBorwser.start.
     */
    final String noticeText;
    final Context context;

    ShareNoticeBrowserListener(String noticeText, Context context) {
        this.noticeText = noticeText;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This check stands apart from the caller's own check; a blank value does nothing beyond
        // the trace calls.
        if (StringUtils.isNotBlank(this.noticeText)) {
            SimpleBorwser.start(this.context, this.context.getString(R.string.article_share_title_h5), this.noticeText);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
