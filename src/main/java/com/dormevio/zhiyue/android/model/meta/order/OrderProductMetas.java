/*
 * A page of products with a next-page cursor that supports in-place edits by product id: add at
 * the front, replace, remove, move to the front and set status. Every edit except add first finds
 * the position through indexOf and does nothing when the id is absent.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

public class OrderProductMetas {
    private int longNext;
    private String next;
    private List<OrderProductMeta> items;

    public int getLongNext() {
        return longNext;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<OrderProductMeta> getItems() {
        return items;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    /**
     * A product just created goes first.
     */
    public void addNewItem(OrderProductMeta meta) {
        items.add(0, meta);
    }

    /**
     * Replaces the product with the same id.
     */
    public void updateItem(OrderProductMeta meta) {
        int i = indexOf(meta.getId());
        if (i >= 0) {
            items.set(i, meta);
        }
    }

    public void removeItem(String id) {
        int i = indexOf(id);
        if (i >= 0) {
            items.remove(i);
        }
    }

    /**
     * Moves the product to the top.
     */
    public void pinItem(String id) {
        int i = indexOf(id);
        if (i >= 0) {
            // remove returns the product it took out, which is then inserted at index 0; for
            // example, pinning c in [a, b, c] gives [c, a, b].
            items.add(0, items.remove(i));
        }
    }

    /**
     * Puts the product back on sale (status "1").
     */
    public void offItem(String id) {
        int i = indexOf(id);
        if (i >= 0) {
            items.get(i).setStatus("1");
        }
    }

    private int indexOf(String id) {
        // Linear search from the front, so only the first product with a matching id is found; a
        // missing list gives -1.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
