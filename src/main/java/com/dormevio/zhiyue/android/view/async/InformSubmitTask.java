/*
 * AsyncTask that reports a post with a reason index and reason text through ZhiyueModel. It turns
 * the outcome into one integer and hands it to the listener on the main thread. The listener must
 * be set through setCallback before execute, since onPostExecute reads it once.
 */
package com.dormevio.zhiyue.android.view.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Sends a report about a post with the chosen reason; the listener gets the server's code (0 is
 * success, -1 when the request failed).
 */
public class InformSubmitTask extends AsyncTask<Void, Void, Integer> {

    public interface InformSubmitListener {
        void onSubmitResult(Integer result);
    }

    final String id;
    final int reasonIndex;
    final String reason;
    final ZhiyueModel zhiyueModel;
    /**
     * Optional; a null listener drops the result.
     */
    InformSubmitListener listener;

    public InformSubmitTask(Activity activity, String id, int reasonIndex, String reason, ZhiyueModel zhiyueModel) {
        this.id = id;
        this.reasonIndex = reasonIndex;
        this.reason = reason;
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Returns this so it can be chained with execute.
     */
    public InformSubmitTask setCallback(InformSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            ActionMessage message = zhiyueModel.infoComment(id, reasonIndex, reason);
            // A null reply is counted as failure (-1) rather than as success.
            return message == null ? -1 : message.getCode();
        } catch (Exception e) {
            // Any exception is folded into -1, so the listener cannot tell a network error from a
            // refused report.
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the main thread after doInBackground returns its code.
        if (listener != null) {
            listener.onSubmitResult(result);
        }
    }
}
