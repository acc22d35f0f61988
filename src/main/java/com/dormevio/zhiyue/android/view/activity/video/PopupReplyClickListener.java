/*
 * Click handler that forwards a tap to the popup view's callback as onReplyAuthor, doing nothing
 * when no callback is set, wrapped in the trace engine's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PopupReplyClickListener implements View.OnClickListener {
  final VideoPopupView popupView;

  PopupReplyClickListener(VideoPopupView popupView) {
    this.popupView = popupView;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    if (popupView.callback != null) {
      popupView.callback.onReplyAuthor();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
