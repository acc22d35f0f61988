/*
 * Puts the user into the experience field: toggles the soft keyboard, focuses the field and moves
 * the cursor to the end of its text.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FocusInputClickListener implements View.OnClickListener {

    final ModifyJobSummary summary;

    FocusInputClickListener(ModifyJobSummary summary){
        this.summary = summary;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        InputMethodManager imm = (InputMethodManager) summary.experienceEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so a
        // second click can close it again.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        summary.experienceEdit.requestFocus();
        // Selecting at the text length places the cursor after the last character; for an empty
        // field that index is 0.
        summary.experienceEdit.setSelection(summary.experienceEdit.getText().length());
        NBSEventTraceEngine.onClickEventExit();
    }
}
