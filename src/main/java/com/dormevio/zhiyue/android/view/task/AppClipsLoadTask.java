/*
 * Fetches the clip list off the main thread in one of two ways chosen by update. Back on the main
 * thread, it passes either the list or the caught exception to the callback. The background result
 * is typed Object so one value can carry both outcomes, and onPostExecute tells them apart with
 * instanceof. setListener is just another name for setCallback.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Loads the app's clips (columns) in the background; the callback gets them or the failure.
 */
public class AppClipsLoadTask extends AsyncTask<Void, Void, Object> {

    public interface Callback {
        void onLoaded(Exception e, ClipMetaList data);
    }

    final ZhiyueModel zhiyueModel;
    final LoadPolicy policy;
    final boolean isShowItems;
    final boolean isAllClips;
    final boolean update;
    Callback callback;

    /** With update set, clips already held are refreshed from the server instead. */
    public AppClipsLoadTask(ZhiyueModel zhiyueModel, LoadPolicy policy, boolean isShowItems,
                            boolean isAllClips, boolean update) {
        this.zhiyueModel = zhiyueModel;
        this.policy = policy;
        this.isShowItems = isShowItems;
        this.isAllClips = isAllClips;
        this.update = update;
    }

    public AppClipsLoadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public AppClipsLoadTask setListener(Callback callback) {
        return setCallback(callback);
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            if (update) {
                // In update mode the given policy plays no part: the model refreshes its clips
                // first, and the list it then holds is read back.
                zhiyueModel.checkAndUpdateAppClips(isShowItems, isAllClips);
                return zhiyueModel.getAppClips();
            }
            return zhiyueModel.queryAppClips(policy, isShowItems, isAllClips);
        } catch (Exception e) {
            // Returning the exception instead of throwing it lets the main thread hand it to the
            // callback.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // With no callback set, the loaded list or the error is silently discarded.
        if (callback == null) {
            return;
        }
        if (result instanceof Exception) {
            callback.onLoaded((Exception) result, null);
        } else {
            callback.onLoaded(null, (ClipMetaList) result);
        }
    }
}
