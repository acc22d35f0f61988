/*
 * Looks a clip id up in the street-more clip manager's list and returns null when that manager
 * returns no list; the search within the list is left to ClipMetaList.getClip.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Finds a clip among the street ("more") clips, which are not part of the app's clip list.
 */
public class StreetClipLookup {

    public static ClipMeta findClip(String clipId) {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModelDelegate().getStreetMoreClipManager().getClips();
        return clips == null ? null : clips.getClip(clipId);
    }
}
