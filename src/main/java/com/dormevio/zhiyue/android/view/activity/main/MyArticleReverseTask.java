/*
 * Background task that tells the model's article-reverse manager to load its data off the UI
 * thread.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.os.AsyncTask;

/**
 * Loads which of the user's articles show comments newest first.
 */
class MyArticleReverseTask extends AsyncTask<Void, Void, Void> {
    final MainActivityController controller;

    MyArticleReverseTask(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Any exception ends the work quietly. The task returns null either way and defines no
        // onPostExecute, so no result reaches the caller.
        try {
            controller.zhiyueModel.getMyArticleReverseManager().loadMyArticleReverse();
        } catch (Exception e) {
        }
        return null;
    }
}
