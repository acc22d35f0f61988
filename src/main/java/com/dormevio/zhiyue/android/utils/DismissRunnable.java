/*
 * A Runnable whose run() only dismisses the PopupDialog it was built with.
 */
package com.dormevio.zhiyue.android.utils;

class DismissRunnable implements Runnable {

    final PopupDialog dialog;

    DismissRunnable(PopupDialog popupdialog) {
        this.dialog = popupdialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
