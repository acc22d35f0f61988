/*
 * Shows a confirmation dialog with a fixed member_ding title and a body message supplied by the
 * caller. newInstance stores the message in the arguments under the key title, and onCreateDialog
 * reads it back from there. Each of the two buttons dismisses the dialog and then reports false or
 * true to the DingCallback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * 普通的确认dialog
 */
public class MemberDingDialogFragment extends FullScreenDialogFragment {

    /**
     * Held only on this instance and not in the arguments. A fragment recreated through the empty
     * constructor therefore has no callback, and its buttons only dismiss.
     */
    DingCallback listener;

    public MemberDingDialogFragment() {
    }

    public MemberDingDialogFragment(DingCallback listener) {
        this.listener = listener;
    }

    public static MemberDingDialogFragment newInstance(String msg, DingCallback listener) {
        MemberDingDialogFragment fragment = new MemberDingDialogFragment(listener);
        Bundle args = new Bundle();
        args.putString("title", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is not null-checked, so the fragment must be created through newInstance.
        return createDingDialog(getArguments().getString("title"));
    }

    private Dialog createDingDialog(String msg) {
        final Dialog alertDialog = new Dialog(getContext(), R.style.normal_dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_cutt_style, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText(getString(R.string.member_ding));

        TextView text = (TextView) v.findViewById(R.id.text);
        text.setText(msg);

        // The text_delete label is set to the OK string, so the delete view acts as the confirm
        // button.
        TextView text_delete = (TextView) v.findViewById(R.id.text_delete);
        text_delete.setText(getString(R.string.btn_ok));

        // Cancel reports false, and the callback runs after the dialog has been dismissed.
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });

        v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });

        alertDialog.setContentView(v);
        // Touches outside the dialog do not close it. A back press can still cancel it, and that
        // path runs neither button handler, so the callback is not invoked.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    public interface DingCallback {
        void onResult(boolean yes);
    }
}
