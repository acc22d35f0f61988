/*
 * Receives the result of an app resource load for the headline split-menu activity. A failure is
 * only logged, and a success is handed to the activity's applyAppResource.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.controller.AppResourceLoader;

class HeadLineAppResourceCallback implements AppResourceLoader.Callback {

    final SplitMenuWithHeadLineActivity activity;

    HeadLineAppResourceCallback(SplitMenuWithHeadLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Exception e, AppResource ar) {
        if (e != null) {
            Logger.e("SplitMenuWithHeadLineActivity", e);
        } else {
            activity.applyAppResource(ar);
        }
    }

}
