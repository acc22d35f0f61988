/*
 * Handles a contact load for TougaoAutoSaveActivity. An exception gives an error toast and a null
 * contact a failure message, and both reset the contact button to "添加". A loaded contact has its
 * name, address and phone stored in the activity, and then updateContact is called with false and
 * those values.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactService;

class AutoSaveContactLoadCallback implements ContactService.Callback {
    final TougaoAutoSaveActivity activity;

    AutoSaveContactLoadCallback(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onContactLoaded(Exception e, Contact contact) {
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
            activity.contactButton.setText("添加");
            return;
        }

        if (contact == null) {
            activity.showMessage(activity.getString(R.string.load_contact_failed));
            activity.contactButton.setText("添加");
            return;
        }

        // Storing tel here matters because AutoSaveContactCheckedListener opens the editor
        // whenever tel is blank.
        activity.name = contact.getName();
        activity.address = contact.getAddress();
        activity.tel = contact.getPhone();

        activity.updateContact(false, activity.name, activity.address, activity.tel);

    }
}
