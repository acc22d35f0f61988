/*
 * A singly linked node. The card is fixed at construction, while the next node can be set or
 * replaced later. hasNext is true exactly when a next node is set.
 */
package com.dormevio.zhiyue.android.model.meta.link;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;

/**
 * One card of a CardLink and the link to the next one.
 */
public class LinkNode {
    private final CardMeta data;
    private LinkNode next;

    public LinkNode(CardMeta data) {
        this.data = data;
    }

    public CardMeta getData() {
        return data;
    }

    public LinkNode getNext() {
        return next;
    }

    public void setNext(LinkNode next) {
        this.next = next;
    }

    public boolean hasNext() {
        return next != null;
    }
}
