package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.RegionDataLoader;

/**
 * Completion callback for the region data load. Both the error and the clips are ignored.
 */
class RegionClipsCallback implements RegionDataLoader.RegionDataListener {
    final RegionSelectCallback outer;

    RegionClipsCallback(RegionSelectCallback regionSelectCallback) {
        this.outer = regionSelectCallback;
    }

    @Override
    public void onClipsLoaded(Exception e, ClipMetaList clips) {
    }
}
