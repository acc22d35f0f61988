/*
 * A draft of the POST kind. It adds images, an id and a targets string to the shared draft fields.
 * It does not override imageResult, so that stays null even when images are present.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

public class PostDraft extends Draft {
    private List<ImageDraftImpl> images;
    private String id;
    private String targets;

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public String getId() {
        return id;
    }

    public String getTargets() {
        return targets;
    }

    @Override
    public DraftType type() {
        return DraftType.POST;
    }

    @Override
    public String name() {
        return "帖子";
    }
}
