/*
 * A horizontal bar running 0 to 100, so the caller passes percents. Back cancels the dialog; a
 * touch outside does not.
 */
package com.dormevio.zhiyue.android.qncamera.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Percent progress of a trim; cancelling it is reported through the cancel listener.
 */
public class TrimProgressDialog extends ProgressDialog {

    public TrimProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setMessage("正在处理视频");
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
