/*
 * Validates the name and phone typed into the authentication dialog. When both pass, it hands
 * them, together with the dialog and its layouts, to the activity's submitCorporateAuth, which
 * carries the request on from there.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Sends the shop authentication request with the name and phone typed in the dialog.
 */
class SubmitCorporateDialogListener implements View.OnClickListener {

    /**
     * All eight fields are views of one dialog plus its activity. The listener itself only reads
     * the two edits and touches the button and the loading layout; the rest are passed through to
     * submitCorporateAuth.
     */
    final MyTicketManagerActivity activity;
    final EditText nameEdit;
    final EditText phoneEdit;
    final TextView submitButton;
    final RelativeLayout loadingLayout;
    final Dialog dialog;
    final RelativeLayout submitLayout;
    final RelativeLayout succeedLayout;

    SubmitCorporateDialogListener(MyTicketManagerActivity activity, EditText nameEdit, EditText phoneEdit,
                                  TextView submitButton, RelativeLayout loadingLayout, Dialog dialog,
                                  RelativeLayout submitLayout, RelativeLayout succeedLayout) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.submitButton = submitButton;
        this.loadingLayout = loadingLayout;
        this.dialog = dialog;
        this.submitLayout = submitLayout;
        this.succeedLayout = succeedLayout;
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Both values are trimmed first, so a name of only spaces counts as blank and the phone
        // must be exactly 11 characters after trimming; a 10-character entry shows the toast and
        // sends nothing. Only the length of the phone is checked.
        if (StringUtils.isBlank(name) || phone.length() != 11) {
            ToastUtils.show(activity, "请填写姓名和正确的手机号");
            return;
        }
        // The button is disabled before the call so a second tap cannot send a duplicate request
        // while this one runs; this listener never turns it back on.
        submitButton.setEnabled(false);
        loadingLayout.setVisibility(View.VISIBLE);
        activity.submitCorporateAuth(name, phone, dialog, submitButton, loadingLayout, submitLayout, succeedLayout);
    }
}
