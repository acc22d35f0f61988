/*
 * Checks the number typed in the add-clerk dialog before handing it, together with the dialog, to
 * the activity's submitClerk.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Adds the clerk of the phone number typed in the dialog.
 */
class SubmitClerkDialogListener implements View.OnClickListener {

    final ClerkManagerActivity activity;
    final EditText phoneEdit;
    final Dialog dialog;

    SubmitClerkDialogListener(ClerkManagerActivity activity, EditText phoneEdit, Dialog dialog) {
        this.activity = activity;
        this.phoneEdit = phoneEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        // Only the length is checked, after trimming. Eleven characters with spaces around them
        // pass; ten show a toast and keep the dialog open. Non-digits are not rejected.
        if (phone.length() != 11) {
            ToastUtils.show(activity, "请输入正确的手机号");
            return;
        }
        activity.submitClerk(phone, dialog);
    }
}
