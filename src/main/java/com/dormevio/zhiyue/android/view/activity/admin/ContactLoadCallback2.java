/*
 * Receives the result of loading a contact for the contact edit activity. It shows the header
 * progress bar when the call begins and hides it when the result arrives. It then reports an
 * error, reports a missing contact when one is required, or stores the contact and fills the phone
 * field.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactService;

class ContactLoadCallback2 implements ContactService.ContactSaveListener {
	final TougaoContactEditActivity activity;

	ContactLoadCallback2(TougaoContactEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onSaveResult(Exception ex, Contact contact) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (ex != null) {
			ToastUtils.showError(activity.getActivity(), ex);
		} else if (contact == null && activity.needContact) {
			activity.showMessage(activity.getString(R.string.load_contact_failed));
		} else {
			activity.contact = contact;
			if (contact != null) {
				activity.telInput.setText(contact.getPhone());
			}
		}
	}
}
