/*
 * Reports a contact save on the owning HelpTougaoActivity. It shows the header progress indicator
 * when the save begins, then hides it and reports an exception, reports a null result, or calls
 * onContactSaved on success.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactService;

class SaveContactCallback implements ContactService.ContactSaveListener {
	final HelpTougaoActivity activity;

	SaveContactCallback(HelpTougaoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onSaveResult(Exception e, Contact result) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// An exception takes priority over the result; a null result without an exception is shown
		// as a generic save-failed message.
		if (null != e) {
			ToastUtils.showError(activity.getActivity(), e);
		} else if (result == null) {
			activity.showError(activity.getString(R.string.save_contact_failed));
		} else {
			activity.onContactSaved();
		}

	}
}
