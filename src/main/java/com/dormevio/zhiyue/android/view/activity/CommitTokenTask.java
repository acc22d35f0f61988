/*
 * Sends one cached push token and its type to the model on a background thread.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.Map;

/**
 * Commits one cached push token (key: token, value: push channel code) left from an earlier
 * launch.
 */
class CommitTokenTask extends AsyncTask<Void, Void, Void> {
    final SplashActivityBase activity;
    final ZhiyueModel model;
    final String token;
    final String type;

    CommitTokenTask(SplashActivityBase activity, ZhiyueModel model, Map.Entry<String, String> entry) {
        this.activity = activity;
        this.model = model;
        // Key and value are copied now so the task does not depend on the map entry later.
        this.token = entry.getKey();
        this.type = entry.getValue();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            model.commitToken(token, type);
        } catch (Exception e) {
            Logger.e("SplashActivityBase", "commitToken error ", e);
        }
        return null;
    }
}
