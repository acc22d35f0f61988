/*
 * Stores the message in the fragment's arguments under "message", then builds a plain dialog from
 * the no-title layout and puts the message in its title view. A click on the content or outside it
 * closes the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Tells that the ding (or its undoing) succeeded; a tap anywhere closes it.
 */
public class DingSuccessDialogFragment extends FullScreenDialogFragment {

    public static DingSuccessDialogFragment newInstance(String message) {
        DingSuccessDialogFragment fragment = new DingSuccessDialogFragment();
        Bundle args = new Bundle();
        // Arguments rather than a field keep the message when the system recreates the fragment.
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.common_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cutt_style_notitle, null);
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("message"));
        // The listener dismisses the fragment, not just the dialog, so the fragment is removed as
        // well.
        view.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
