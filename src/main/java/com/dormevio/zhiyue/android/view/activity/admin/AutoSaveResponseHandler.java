/*
 * Handles the server reply to an auto-save activity request, with the body parsed as an
 * ActionMessage. When reponse.awm() is true and the message has result 1 with non-blank text, a
 * dialog shows that text with an OK button. That button's FinishOnClickListener closes the
 * activity. Any other reply shows nothing and leaves the screen as it is.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.io.IOException;

class AutoSaveResponseHandler extends com.okhttplib.a.e {
    final TougaoAutoSaveActivity activity;

    AutoSaveResponseHandler(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 reponse) throws IOException {
        super.onResponse(reponse);
        if (reponse.awm()) {
            // The cast relies on parserResultBean below naming ActionMessage.
            ActionMessage msg = (ActionMessage) reponse.getData();
            if (msg != null) {
                int result = msg.getResult();
                String message = msg.getMessage();
                // Result 1 with blank text, or any other result, leads to no dialog.
                if (result == 1 && StringUtils.isNotBlank(message)) {
                    // show the message and finish the activity once it is confirmed
                    CuttDialogs
                            .showDialogWithOptionalDismiss(
                                    activity.getActivity(),
                                    activity.getLayoutInflater(),
                                    "提示",
                                    message,
                                    activity.getString(R.string.msg_ok),
                                    false,
                                    false,
                                    new FinishOnClickListener(this));
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // Tells the superclass which type to parse the body into; changing it breaks the cast in
        // onResponse.
        return ActionMessage.class;
    }
}
