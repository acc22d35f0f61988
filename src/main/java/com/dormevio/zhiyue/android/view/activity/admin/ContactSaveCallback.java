/*
 * Handles the outcome of saving a contact from the contact edit activity. The header progress bar
 * shows while the save runs. An exception or a null contact leaves the user on the screen with a
 * message, and a saved contact closes the screen after hiding the keyboard and returning the saved
 * name, address and phone with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactService;

class ContactSaveCallback implements ContactService.ContactSaveListener {
	final TougaoContactEditActivity activity;

	ContactSaveCallback(TougaoContactEditActivity activity) {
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
		} else if (contact == null) {
			activity.showMessage(activity.getString(R.string.save_contact_failed));
		} else {
			// The keyboard is hidden from each of the three input fields before finish(), so it is
			// closed as the screen goes away.
			IntentUtils.hideSoftInput(activity.findViewById(R.id.text_name), activity.getActivity(), true);
			IntentUtils.hideSoftInput(activity.findViewById(R.id.text_tel), activity.getActivity(), true);
			IntentUtils.hideSoftInput(activity.findViewById(R.id.text_address), activity.getActivity(), true);
			// The result must be set before finish(); a result set after finishing does not reach
			// the caller.
			activity.setResult(Activity.RESULT_OK,
					activity.buildResultIntent(activity.needContact, contact.getName(), contact.getAddress(), contact.getPhone()));
			activity.finish();
		}
	}
}
