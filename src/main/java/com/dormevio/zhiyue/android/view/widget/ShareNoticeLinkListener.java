/*
 * Opens the share notice link through UrlLauncher, titled with the article share title string, for
 * the grid form of the share dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ShareNoticeLinkListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the notice URL passed in by showShareDialog; it becomes the
     * second argument to UrlLauncher.openUrl.
     */
    final String noticeText;
    final Context context;

    ShareNoticeLinkListener(String noticeText, Context context) {
        this.noticeText = noticeText;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This check stands apart from the caller's own check; a blank value does nothing beyond
        // the trace calls.
        if (StringUtils.isNotBlank(this.noticeText)) {
            UrlLauncher.openUrl(this.context, this.noticeText, this.context.getString(R.string.article_share_title_h5));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
