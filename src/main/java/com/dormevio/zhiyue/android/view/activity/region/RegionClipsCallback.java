/*
 * Receives the result of the clip load that RegionSelectCallback starts after a region is chosen;
 * onLoaded leaves both the exception and the clip list unused.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;

class RegionClipsCallback implements AppClipsLoadTask.Callback {
    final RegionSelectCallback outer;

    RegionClipsCallback(RegionSelectCallback regionSelectCallback) {
        this.outer = regionSelectCallback;
    }

    @Override
    public void onLoaded(Exception e, ClipMetaList clips) {
    }
}
