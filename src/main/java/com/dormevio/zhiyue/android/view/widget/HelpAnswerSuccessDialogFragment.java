/*
 * Shows a full-screen success dialog with a score passed in through the fragment arguments.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class HelpAnswerSuccessDialogFragment extends FullScreenDialogFragment {
    public static HelpAnswerSuccessDialogFragment newInstance(String score) {
        HelpAnswerSuccessDialogFragment fragment = new HelpAnswerSuccessDialogFragment();
        Bundle args = new Bundle();
        // The score is stored in the arguments rather than a field, so it is available again if
        // the fragment is recreated.
        args.putString("score", score);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String score = getArguments().getString("score");
        Dialog dialog = new Dialog(getContext(), R.style.common_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_help_answer_success, null);
        ((TextView)view.findViewById(R.id.tv_dhas_score)).setText(score);
        // Tapping anywhere on the content, or outside it, closes the dialog. Key events go to
        // DismissKeyListener.
        view.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DismissKeyListener(this, dialog));
        return dialog;
    }
}
