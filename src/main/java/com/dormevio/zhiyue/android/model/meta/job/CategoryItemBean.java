/*
 * A job category node: an id, a name, an int type and child categories of the same class, so
 * categories form a tree of any depth. Id and name can be replaced, while type and children are
 * read-only.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.io.Serializable;
import java.util.List;

public class CategoryItemBean implements Serializable {
    private String categoryId;
    private String name;
    private int type;
    private List<CategoryItemBean> children;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public List<CategoryItemBean> getChildren() {
        return children;
    }
}
