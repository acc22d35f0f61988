/*
 * One page of a product listing with its headline entries and columns, plus a sell flag and
 * next-page cursors. Products can be cleaned with filter, which removes null entries in place and
 * keeps the rest in their order. Headlines come as HeadLineBvo entries in hl, while a built
 * HeadLine list is stored separately through its setter.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.Collections;
import java.util.List;

public class StreetMeta {
    private List<OrderProductMeta> products;
    private boolean sell;
    private boolean isSell;
    private int longNext;
    private String next;
    private List<HeadLineBvo> hl;
    private List<HeadLine> headlineBuilded;
    private List<ClipMeta> columns;

    public List<OrderProductMeta> getProducts() {
        return products;
    }

    public boolean isSell() {
        return sell;
    }

    /**
     * Stores into sell, the field that isSell() returns.
     */
    public void setIsSell(boolean isSell) {
        this.sell = isSell;
    }

    public int getLongNext() {
        return longNext;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<HeadLineBvo> getHl() {
        return hl;
    }

    public void setHeadlineBuilded(List<HeadLine> headlineBuilded) {
        this.headlineBuilded = headlineBuilded;
    }

    public List<ClipMeta> getColumns() {
        return columns;
    }

    /**
     * Drops empty entries the server may send in the product list.
     */
    public void filter() {
        if (products != null) {
            products.removeAll(Collections.singleton(null));
        }
    }
}
