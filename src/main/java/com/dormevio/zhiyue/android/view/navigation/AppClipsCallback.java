/*
 * Reacts to the end of an app clips load for the main menu. A successful load redraws the dynamic
 * menu items, while a failure is tracked and shown as a toast.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;

import org.apache.http.HttpException;

class AppClipsCallback implements AppClipsLoadTask.Callback {
    final MainMenuController controller;

    AppClipsCallback(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(Exception e, ClipMetaList data) {
        // Success needs both no error and non-null data. The menu is rebuilt from the model's
        // clips, not from data itself. When both are null nothing happens.
        if (e == null && data != null) {
            controller.refreshDynamicMenu();
        } else if (e != null) {
            // Network and HTTP failures get the network error toast and anything else gets the
            // generic load failure toast; both paths record the exception message.
            if (e instanceof ApiNetworkException
                    || e instanceof HttpException) {
                CameraTracker.track(controller.activity, "Menu getAppClips - "+e.getMessage());
                ToastUtils.showNetworkError(controller.activity);
            } else {
                CameraTracker.track(controller.activity, "Menu getAppClips - "+e.getMessage());
                ToastUtils.showLoadFailed(controller.activity);
            }
        }
    }
}
