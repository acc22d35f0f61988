/*
 * Receives the result of the assure request that RedeemClickListener started. It shows the loading
 * dialog when the request begins and dismisses it when the result arrives. It then shows either a
 * failure toast or the result through AssureResultHandler.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Map;

/**
 * Shows the result of the assure request, or a failure message.
 */
class RedeemResultCallback implements AsyncQueryTask.AsyncQueryCallback {

    RedeemResultCallback(RedeemClickListener parent, Dialog loadingDialog) {
        this.parent = parent;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onBegin() {
        loadingDialog.show();
    }

    @Override
    public void handle(Exception e, Object data, int method) {
        // data is expected to be a String-to-String map; a different non-null type makes the cast
        // throw.
        @SuppressWarnings("unchecked")
        Map<String, String> result = (Map<String, String>) data;
        showRedeemResult(e, result, method);
    }
    
    public void showRedeemResult(Exception e, Map<String, String> result, int method) {
        loadingDialog.dismiss();
        // The dialog is dismissed before either branch, so it closes on failure too. An exception,
        // a null map or an empty map all lead to the same get_fail toast.
        if (e != null || result == null || result.size() == 0) {
            ToastUtils.show(parent.owner.activity, parent.owner.activity.getString(R.string.get_fail));
        } else {
            new AssureResultHandler(parent.owner.activity).showResult(result);
        }
    }

    final RedeemClickListener parent;
    final Dialog loadingDialog;
}
