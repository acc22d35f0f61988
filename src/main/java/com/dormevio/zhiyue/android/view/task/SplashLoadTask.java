/*
 * Runs once while the splash shows and loads the build param and then the app's clips, both local
 * first, on a background thread. The result goes to a listener on the main thread. Any failure
 * becomes a null result rather than an exception.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Loads the app's build param and clips while the splash shows; the listener gets the clips, or
 * null on failure.
 */
public class SplashLoadTask extends AsyncTask<Void, Void, ClipMetaList> {

    public interface LoadListener {
        void onLoaded(ClipMetaList clips);
    }

    final ZhiyueApplication app;
    LoadListener listener;

    public SplashLoadTask(Activity activity, ZhiyueApplication app) {
        this.app = app;
    }

    public SplashLoadTask setCallback(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected ClipMetaList doInBackground(Void... params) {
        try {
            // The build param sorts the clips into the main list and the fixed bar.
            app.getModelDelegate().loadBuildParam(LoadPolicy.LOCAL_FIRST);
            return app.getModelDelegate().queryAppClips(LoadPolicy.LOCAL_FIRST, app.isCached(), app.isLocked());
        } catch (Exception e) {
            // Any exception from either load ends up here, so a failed build param load also means
            // no clips are returned.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ClipMetaList clips) {
        // The listener is optional. Without one, the loaded clips are dropped.
        if (listener != null) {
            listener.onLoaded(clips);
        }
    }
}
