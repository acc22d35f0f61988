/*
 * Shows a success toast for a result of 0 and a failure toast for any other result, then closes
 * the report screen in both cases.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.InformSubmitTask;

class InformSubmitCallback implements InformSubmitTask.InformSubmitListener {

	final InformSubmitClickListener parent;

	InformSubmitCallback(InformSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSubmitResult(Integer result) {
		ToastUtils.show(
				parent.activity.app,
				result == 0 ? "举报成功" : "举报失败");
		parent.activity.finish();
	}
}
