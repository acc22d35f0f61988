/*
 * Click handler that closes the video list's comment entry: it hides the soft keyboard, hides
 * commentEntryView and then lets the activity react through onCommentInputHidden, all between the
 * trace engine's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseCommentListener implements View.OnClickListener {
  final VideoListShowActivity activity;

  CloseCommentListener(VideoListShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    IntentUtils.hideSoftInput(activity);
    activity.commentEntryView.setVisibility(View.GONE);
    activity.onCommentInputHidden();
    NBSEventTraceEngine.onClickEventExit();
  }
}
