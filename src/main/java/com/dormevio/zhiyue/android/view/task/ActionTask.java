/*
 * AsyncTask base for one request. onPreExecute tells the callback it began, and doInBackground
 * runs the subclass's run, returning either its ActionMessage or the exception it threw.
 * onPostExecute, on the UI thread, passes that outcome to handle, as the exception or as the
 * result.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * A background request answered by an ActionMessage; the callback hears when it starts and how it
 * ended.
 */
public abstract class ActionTask extends AsyncTask<Void, Void, Object> {

    public interface ActionCallback {
        void onBegin();

        void handle(Exception e, ActionMessage result);
    }

    final ActionCallback callback;

    protected ActionTask(ActionCallback callback) {
        this.callback = callback;
    }

    protected abstract ActionMessage run() throws Exception;

    @Override
    protected void onPreExecute() {
        callback.onBegin();
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return run();
        } catch (Exception e) {
            // Returning the exception instead of rethrowing carries it to the UI thread, where
            // onPostExecute tells it apart with instanceof; this is why the result type is Object.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Exception) {
            callback.handle((Exception) result, null);
        } else {
            // A run that returns null reaches handle with both arguments null.
            callback.handle(null, (ActionMessage) result);
        }
    }
}
