/*
 * Two separate lists of ReferMeta entries, one under owner and one under observer, each exposed
 * read-only.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class ProductReferMeta {
    private List<ReferMeta> owner;
    private List<ReferMeta> observer;

    public List<ReferMeta> getOwner() {
        return owner;
    }

    public List<ReferMeta> getObserver() {
        return observer;
    }
}
