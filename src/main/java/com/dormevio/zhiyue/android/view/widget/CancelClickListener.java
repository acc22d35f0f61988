/*
 * Click handler for the service-code dialog's cancel button that dismisses the dialog held in its
 * owner's dialog field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ServiceCodeDialog owner;

    CancelClickListener(ServiceCodeDialog serviceCodeDialog) {
        this.owner = serviceCodeDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
