/*
 * Passes tag spinner selections on TougaoActivity to onTagChanged. When nothing is selected it
 * clears the tag description and hides the tag info layout. Unlike the clip spinner's listener, it
 * never checks clickability.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagSpinnerListener implements AdapterView.OnItemSelectedListener {
    TagSpinnerListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
        NBSEventTraceEngine.onItemSelectedEnter(v, position, this);
        activity.onTagChanged();
        NBSEventTraceEngine.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Only the tag text is cleared here, while ClipSpinnerListener clears the clip text as
        // well.
        activity.tagDescText.setText("");
        activity.findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
    }

    final TougaoActivity activity;
}
