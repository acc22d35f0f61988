/*
 * Wraps a CustomDialog that shows the service-code layout full-screen. show() inflates the layout,
 * wires its cancel button to CancelClickListener and turns off dismissal by outside taps.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.CustomDialog;

public class ServiceCodeDialog {
    CustomDialog dialog;
    private Activity activity;

    public ServiceCodeDialog(Activity activity) {
        this.activity = activity;
        dialog = new CustomDialog(activity, R.style.signin_dialog);
    }

    /**
     * Each call inflates a fresh view and replaces the content, so repeated calls rebuild the
     * layout instead of reusing it.
     */
    public void show() {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View inflate = View.inflate(activity, R.layout.dialog_service_code, null);
        inflate.findViewById(R.id.btn_cancle).setOnClickListener(new CancelClickListener(this));
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
