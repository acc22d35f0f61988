/*
 * Wraps an AsyncTask so subclasses can throw from their background work. Each run's result, or
 * null after an exception, reaches onPostExecute on the main thread.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.os.AsyncTask;

/**
 * A background task whose work may throw; a failed run delivers a null result.
 */
public abstract class ImageAsyncTask<Params, Progress, Result> {

    final AsyncTask<Params, Progress, Result> task = new AsyncTask<Params, Progress, Result>() {
        @Override
        protected Result doInBackground(Params... params) {
            try {
                // Any exception thrown by the subclass becomes a null result, so onPostExecute
                // cannot tell a failure from a real null.
                return ImageAsyncTask.this.doInBackground(params);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Result result) {
            ImageAsyncTask.this.onPostExecute(result);
        }
    };

    protected abstract Result doInBackground(Params... params) throws Exception;

    protected void onPostExecute(Result result) {
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }

    public final ImageAsyncTask<Params, Progress, Result> execute(Params... params) {
        // The inner AsyncTask can run only once; a second execute throws IllegalStateException.
        // Returning this allows chaining.
        task.execute(params);
        return this;
    }
}
