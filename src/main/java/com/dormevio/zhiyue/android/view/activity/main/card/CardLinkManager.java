/*
 * Joins the pages of a paged feed into one CardLink. The constructor starts with an empty link for
 * the column, setCardLink replaces the whole link with a first page, and addCardLink appends a
 * further page.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

/**
 * The pages of a paged feed joined into one CardLink: setCardLink starts over with a first page,
 * addCardLink appends a further page.
 */
public class CardLinkManager {
    CardLink cardLink;

    public CardLinkManager(String clipId) {
        cardLink = new CardLink(clipId);
    }

    public CardLink getCardLink() {
        return cardLink;
    }

    public void setCardLink(CardLink cardLink) {
        this.cardLink = cardLink;
    }

    public void addCardLink(CardLink page) {
        // Each node's data is appended in page order. The page's own nodes are not linked into the
        // kept link.
        for (LinkNode node = page.first(); node != null; node = node.getNext())
            cardLink.append(node.getData());
        // The paging pointer is replaced by the appended page's, so the next load continues after
        // that page.
        cardLink.setNext(page.getNext());
    }

    public int getAtomCount() {
        return cardLink.atomSize();
    }
}
