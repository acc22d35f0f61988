/*
 * Runs the app-clips update check on a background thread and, when the check reports a change,
 * pushes the refreshed clip list to the owning activity. doInBackground casts its params and calls
 * updateAppClips, and onPostExecute hands that Boolean to onUpdateResult. Both the application and
 * the activity are reached through the MenuLoadRunnable owner, so the owner must have both set
 * before the task runs.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.ImageAsyncTask;

import org.apache.http.HttpException;

class AppClipsUpdateTask extends ImageAsyncTask {

    /**
     * Supplies both the application, whose model delegate does the check, and the activity that
     * receives refreshed clips.
     */
    final MenuLoadRunnable owner;

    AppClipsUpdateTask(MenuLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object[] params) throws HttpException, ApiRequestException {
        return updateAppClips((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onUpdateResult((Boolean) result);
    }

    /**
     * 处理与服务器的appclips自动更新检查机制
     */
    protected Boolean updateAppClips(Void... params) {
        Logger.d("AbstractMenuActivity", "tryUpdateAppClips");
        // The application's cached and locked flags are passed straight through, and
        // onUpdateResult treats a true result as "changed".
        return owner.application.getModelDelegate()
                .checkAndUpdateAppClips(owner.application.isCached(), owner.application.isLocked());
    }

    protected void onUpdateResult(Boolean result) {
        if (result) {
            Logger.d("AbstractMenuActivity", "appclips changed");
            ClipMetaList appClips = owner.application.getModelDelegate().getAppClips();
            // The list is read again from the delegate after the update; a null list leaves the
            // activity's clips as they are.
            if (appClips != null) {
                Logger.d("AbstractMenuActivity", "appclips refresh");
                owner.activity.refreshClips(appClips);
            }
        } else {
            Logger.d("AbstractMenuActivity", "appclips not changed");
        }
    }

}
