/*
 * Forwards a loaded app resource to the controller, or logs the error under the controller's tag
 * instead.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.controller.AppResourceLoader;

class AppResourceCallback implements AppResourceLoader.Callback {
    final DistrictMenuWithFeedController controller;

    AppResourceCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(Exception e, AppResource appResource) {
        // On failure applyResource is not called, so the controller's resource is left untouched.
        if (e != null) {
            Logger.e("DistrictMenuWithFeedController", e);
        } else {
            controller.applyResource(appResource);
        }
    }

}
