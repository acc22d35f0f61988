/*
 * AsyncTask run at startup: it builds the current app's data on a worker thread, then, on the main
 * thread, increments the application's resetCounter and notifies AppInitManager.
 */
package com.dormevio.zhiyue.android;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.AppInitManager;

/**
 * Initializes the current app context's data off the main thread, then counts the app as
 * initialized (resetCounter) and tells the waiting AppInitManager callbacks.
 */
class StartupTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        ZhiyueApplication.getInstance().initData();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The counter and the notification run only after initData has returned, so anything
        // waiting on them finds the data built.
        ZhiyueApplication.getInstance().resetCounter.incrementAndGet();
        AppInitManager.getInstance().onDone();
    }
}
