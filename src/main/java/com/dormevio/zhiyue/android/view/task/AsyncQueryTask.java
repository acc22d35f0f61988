/*
 * Subclasses implement query() and write into the QueryResult that doInBackground creates for each
 * run. Any exception from query() is caught and stored in it rather than escaping the worker
 * thread. onPreExecute and onPostExecute forward to the optional callback, so with no callback the
 * work still runs but nothing is reported.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

/**
 * Runs query() off the main thread and hands its result, count or exception to the callback on
 * the main thread. Params are Object: callers reach execute() through raw types too.
 */
public abstract class AsyncQueryTask<T> extends AsyncTask<Object, Void, AsyncQueryTask<T>.QueryResult> {

    /** What query() fills in. */
    public class QueryResult {
        /**
         * A fresh instance is made for each run, so result starts as null and count as 0 unless
         * query() sets them.
         */
        public T result;
        public int count;
        /**
         * Set only by doInBackground; when it is set, result and count keep whatever query() wrote
         * before throwing.
         */
        Exception e;
    }

    public interface AsyncQueryCallback<T> {
        void onBegin();

        void handle(Exception e, T result, int count);
    }

    AsyncQueryCallback<T> callback;

    public AsyncQueryTask<T> setCallback(AsyncQueryCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    protected abstract void query(QueryResult result) throws Exception;

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected QueryResult doInBackground(Object... params) {
        QueryResult result = new QueryResult();
        try {
            query(result);
        } catch (Exception e) {
            result.e = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(QueryResult result) {
        if (callback != null) {
            callback.handle(result.e, result.result, result.count);
        }
    }
}
