/*
 * Click listener that empties the search box of AtUserSearchActivity, with trace engine calls on
 * entry and exit of the handler.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AtUserSearchClearClickListener implements View.OnClickListener {
    final AtUserSearchActivity activity;

    AtUserSearchClearClickListener(AtUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the text is reset; this handler itself starts no search.
        activity.searchInput.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
