/*
 * Read-only view of a clip's manager, so callers can inspect a cached clip without being able to
 * make it load.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

/**
 * What a cached clip offers without loading: the clip and the cards loaded so far.
 */
public interface ClipItemManagerHandle {
    Clip getClip();

    CardLink getCardLink();
}
