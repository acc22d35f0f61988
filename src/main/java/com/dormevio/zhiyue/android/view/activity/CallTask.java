/*
 * Runs the save step of a call off the main thread, with an optional callback told before and
 * after.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;

/**
 * Saves the number about to be called as the last one used, then hands it to the callback.
 */
class CallTask extends AsyncTask<Void, Void, String> {
    final CallDialog dialog;
    CallTaskCallback callback;

    CallTask(CallDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns this so it can be chained onto the constructor before execute.
     */
    CallTask setCallback(CallTaskCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null)
            callback.onBegin();
    }

    @Override
    protected String doInBackground(Void... params) {
        // Read on the background thread, so the click listener must set it before the task is
        // started.
        String phone = dialog.pendingPhone;
        // A null number skips saving and reaches the callback as null, which means nothing is
        // dialled.
        if (phone != null)
            dialog.saveFormattedPhone(phone);
        return phone;
    }

    @Override
    protected void onPostExecute(String phone) {
        if (callback != null)
            callback.onEnd(phone);
    }
}
