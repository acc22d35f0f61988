/*
 * Inflates the shared cutt-style layout, sets the title to the ding string, the message text and
 * the confirm label, and routes the text, cancel and delete views to one onClick. A tap on the
 * text opens the url without closing the dialog; cancel or delete dismisses first and then reports
 * whether delete was pressed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Result of a ding: shows the server's message; confirming reports true, cancelling false. A
 * non-empty url opens from a tap on the message.
 */
public class DingDialog extends Dialog implements View.OnClickListener {

    public interface Callback {
        void onResult(boolean isSuccess);
    }

    final Activity activity;
    final String url;
    final Callback callback;

    DingDialog(Activity activity, String message, String url, Callback callback) {
        super(activity, R.style.normal_dialog);
        this.activity = activity;
        this.url = url;
        this.callback = callback;
        View v = View.inflate(activity, R.layout.dialog_cutt_style, null);
        ((TextView) v.findViewById(R.id.title)).setText(R.string.member_ding);
        TextView text = (TextView) v.findViewById(R.id.text);
        text.setText(message);
        text.setOnClickListener(this);
        ((TextView) v.findViewById(R.id.text_delete)).setText(R.string.btn_ok);
        v.findViewById(R.id.cancel).setOnClickListener(this);
        v.findViewById(R.id.delete).setOnClickListener(this);
        setContentView(v);
        // Back still cancels the dialog by default, and that path calls no callback.
        setCanceledOnTouchOutside(false);
    }

    public static DingDialog create(Activity activity, String message, String url, Callback callback) {
        return new DingDialog(activity, message, url, callback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text) {
            if (!TextUtils.isEmpty(url)) {
                // ACTION_VIEW lets the system choose the app for the url; an url with no handling
                // app makes startActivity throw ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return;
        }
        dismiss();
        if (callback != null) {
            // The delete view carries the confirm label, so true means confirm and the cancel view
            // gives false.
            callback.onResult(v.getId() == R.id.delete);
        }
    }
}
