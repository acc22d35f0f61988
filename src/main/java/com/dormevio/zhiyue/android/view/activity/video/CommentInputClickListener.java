/*
 * Click handler that opens the comment input on the video detail screen: it shows the mask and
 * input layout, toggles the soft keyboard and focuses the text field.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentInputClickListener implements View.OnClickListener  {

    final VideoDetailActivity activity;

    CommentInputClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.inputMask.setVisibility(View.VISIBLE);
        activity.inputLayout.setVisibility(View.VISIBLE);
        // The EditText is looked up by id inside inputLayout, so that layout must contain a view
        // with R.id.text or the later calls on it fail.
        EditText editText = (EditText) activity.inputLayout.findViewById(R.id.text);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it on, so it opens only if
        // the keyboard was hidden at the tap.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        editText.requestFocus();
        NBSEventTraceEngine.onClickEventExit();
    }
}
