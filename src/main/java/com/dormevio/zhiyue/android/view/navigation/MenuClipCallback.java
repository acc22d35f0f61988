/*
 * Forwards the clip-list load result, exception and list alike, straight to the menu activity's
 * onClipsLoaded without inspecting either.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;

/**
 * 接口回调--当数据加载完成后执行的方法
 *
 */
class MenuClipCallback implements AppClipsLoadTask.Callback {

    final AbstractMenuActivity activity;

    MenuClipCallback(AbstractMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Exception e, ClipMetaList clipMetas) {
        activity.onClipsLoaded(e, clipMetas);
    }
}
