/*
 * Checks the chosen report reason, then starts the submit task for the item id and position given
 * at construction. The reason text is the checked radio button's tag, or the trimmed description
 * box when that tag is "其它".
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.async.InformSubmitTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InformSubmitClickListener implements View.OnClickListener {

	final InformActivity activity;
	final String id;
	final int itemPosition;

	InformSubmitClickListener(InformActivity activity, String id, int itemPosition) {
		this.activity = activity;
		this.id = id;
		this.itemPosition = itemPosition;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int chooseId = activity.reasonGroup.getCheckedRadioButtonId();
		// RadioGroup returns a negative id when no button is checked, so nothing is sent.
		if (chooseId < 0) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		String chooseDesc = "";
		RadioButton rb = (RadioButton) activity.findViewById(chooseId);
		Object data = rb.getTag();
		if ("其它".equals(data)) {
			chooseDesc = activity.descInput.getText().toString().trim();
			// Choosing Other with an empty description shows the hint text as a toast and stops.
			if (TextUtils.isEmpty(chooseDesc)) {
				activity.showShortToastRes(R.string.inform_et_hint);
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
		} else {
			if (data != null) {
				chooseDesc = (String) data;
			}
		}

		// A null or empty tag also stops here, so a blank reason is never submitted.
		if (TextUtils.isEmpty(chooseDesc)) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		InformSubmitTask task = new InformSubmitTask(activity, id,
				itemPosition, chooseDesc, activity.app.getModelDelegate());
		// The callback shows the outcome as a toast and finishes the activity.
		task.setCallback(new InformSubmitCallback(this)).execute();
		NBSEventTraceEngine.onClickEventExit();
	}
}
