/*
 * Reports failures of the clip-list load to the camera tracker with the exception message;
 * successful loads are not acted on here.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;

import org.apache.http.HttpException;

class ClipListErrorHandler implements AppClipsLoadTask.Callback {
    final DistrictMenuWithFeedController controller;

    ClipListErrorHandler(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(Exception e, ClipMetaList clipMetas) {
        // A null exception means success and nothing is tracked. Network or HTTP exceptions and
        // every other exception produce the same text, prefixed with "Menu getAppClips - ".
        if (e != null) {
            if (e instanceof ApiNetworkException || e instanceof HttpException) {
                CameraTracker.track(controller.getActivity(), "Menu getAppClips - " + e.getMessage());
            } else {
                CameraTracker.track(controller.getActivity(), "Menu getAppClips - " + e.getMessage());
            }
        }
    }
}
