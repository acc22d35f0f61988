/*
 * Links a tap in the left list to the detail list: it clears the fragment's touchScrolling flag,
 * marks the tapped position as selected in leftAdapter and jumps subListView to the same position.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExactPushItemClickListener implements AdapterView.OnItemClickListener {
	final ExactPushFragment fragment;

	ExactPushItemClickListener(ExactPushFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		fragment.touchScrolling = false;
		fragment.leftAdapter.setSelectedIndex(position);
		fragment.subListView.setSelection(position);
		NBSEventTraceEngine.onItemClickExit();
	}
}
