/*
 * A node in a clip tag filter tree: each tag has an id, a display name and child tags of the same
 * class, nested to any depth.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;
import java.util.List;

public class ClipTagFilterMeta implements Serializable {
    private List<ClipTagFilterMeta> children;
    private String tagId;
    private String name;

    public List<ClipTagFilterMeta> getChildren() {
        return children;
    }

    public String getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }
}
