/*
 * A category node with an id, a name and child nodes of the same type, all settable, so a tree of
 * any depth can be built by hand.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import java.util.List;

/** A second-hand category: a top-level sort with its sub-sorts, or a sub-sort. */
public class SecondHandTypeMeta {
    private String id;
    private String name;
    /**
     * Null until set, so code walking the tree must check it before iterating.
     */
    private List<SecondHandTypeMeta> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondHandTypeMeta> getChildren() {
        return children;
    }

    public void setChildren(List<SecondHandTypeMeta> children) {
        this.children = children;
    }
}
