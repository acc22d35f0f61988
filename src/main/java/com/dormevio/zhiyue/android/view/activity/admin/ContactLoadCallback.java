/*
 * Handles a contact load for TougaoActivity. An exception gives an error toast and a null contact
 * a failure message, and both set the contact button to "添加". A loaded contact sets it to "修改" and
 * stores name, address and phone in the activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ContactService;

class ContactLoadCallback implements ContactService.Callback {
    final TougaoActivity activity;

    ContactLoadCallback(TougaoActivity activity) {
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

        activity.contactButton.setText("修改");
        activity.name = contact.getName();
        activity.address = contact.getAddress();
        // Once tel is set, ContactCheckedListener sets showContactFlag to 1 instead of opening the
        // editor. Unlike the auto-save version, updateContact is not called here.
        activity.tel = contact.getPhone();
    }
}
