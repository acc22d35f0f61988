/*
 * Click handler that closes its dialog and then passes the choice of the mobile number to a
 * TelephoneActionListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the mobile number closes the dialog and asks the listener to call it.
 */
class MobileCallClickListener implements View.OnClickListener {
    final CuttDialogs.TelephoneActionListener listener;
    final Dialog dialog;

    MobileCallClickListener(CuttDialogs.TelephoneActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Without a listener the tap only closes the dialog; the dialing itself is left to
        // onMobileCall.
        if (listener != null) {
            listener.onMobileCall();
        }
    }
}
