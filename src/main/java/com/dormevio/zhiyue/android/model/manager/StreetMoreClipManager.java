/*
 * Holds two caller-set lists of clips; only the selected list is offered through getClips.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.util.ArrayList;

/**
 * The extra clips the street page offers under "more": the selected ones and the group ones.
 */
public class StreetMoreClipManager {
    ArrayList<ClipMeta> selectMoreClips;
    ArrayList<ClipMeta> groupMoreClips;

    public ArrayList<ClipMeta> getSelectMoreClips() {
        return selectMoreClips;
    }

    public void setSelectMoreClips(ArrayList<ClipMeta> selectMoreClips) {
        this.selectMoreClips = selectMoreClips;
    }

    public ArrayList<ClipMeta> getGroupMoreClips() {
        return groupMoreClips;
    }

    public void setGroupMoreClips(ArrayList<ClipMeta> groupMoreClips) {
        this.groupMoreClips = groupMoreClips;
    }

    /**
     * The selected clips as a list for display; null while none are set.
     */
    public ClipMetaList getClips() {
        // Each call wraps the current list in a new ClipMetaList; the group list is not included.
        return selectMoreClips == null ? null : new ClipMetaList(selectMoreClips, true, true);
    }
}
