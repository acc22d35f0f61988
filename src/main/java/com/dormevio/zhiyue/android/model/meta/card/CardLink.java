/*
 * Keeps a feed's cards as a singly linked list of LinkNode, with head, tail and size kept in step
 * by every method that changes the list. Atoms are found either by a flat index running across all
 * cards or by article id. Removing an atom strips it from the cards, and check then unlinks any
 * card left empty. reset clears the list and the cursor but keeps clipId, headlines, subject, sort
 * and popLink.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one feed as a linked list, with the feed's paging cursor and headlines.
 */
public class CardLink {
    private final String clipId;
    private List<HeadLine> headLines;
    private List<MixFeedItemBvo> subject;
    private LinkNode head;
    private LinkNode tail;
    private int size;
    private String sort;
    private String next;
    private String popLink;

    public CardLink(String clipId) {
        this.clipId = clipId;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPopLink() {
        return popLink;
    }

    /**
     * The show type a clip's template string stands for; a blank or non-numeric template gives
     * defaultType.
     */
    public static int getType(String template, int defaultType) {
        // Example: "3" gives 3, while null, "" or "a" throws NumberFormatException and so gives
        // defaultType.
        try {
            return Integer.parseInt(template);
        } catch (NumberFormatException e) {
            return defaultType;
        }
    }

    public String getClipId() {
        return clipId;
    }

    public List<HeadLine> getHeadLines() {
        return headLines;
    }

    public void setHeadLines(List<HeadLine> headLines) {
        this.headLines = headLines;
    }

    public List<MixFeedItemBvo> getSubject() {
        return subject;
    }

    public void setSubject(List<MixFeedItemBvo> subject) {
        this.subject = subject;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public LinkNode first() {
        return head;
    }

    /**
     * Number of cards.
     */
    public int size() {
        return size;
    }

    /**
     * Number of atoms over all cards.
     */
    public int atomSize() {
        // Cards holding 2 and 3 atoms give 5; the walk visits every card on each call.
        int n = 0;
        for (LinkNode node = head; node != null; node = node.getNext()) {
            n += node.getData().size();
        }
        return n;
    }

    /**
     * "-1" as the next cursor marks the last page.
     */
    public boolean noMore() {
        return "-1".equals(next);
    }

    public void append(CardMeta card) {
        LinkNode node = new LinkNode(card);
        if (tail == null) {
            head = node;
        } else {
            tail.setNext(node);
        }
        tail = node;
        size++;
    }

    /**
     * When the list was empty, the new node also becomes the tail, so a later append links after
     * it.
     */
    public void addBeforHead(CardMeta card) {
        LinkNode node = new LinkNode(card);
        node.setNext(head);
        head = node;
        if (tail == null) {
            tail = node;
        }
        size++;
    }

    /**
     * Puts the cards before the current head, keeping their order.
     */
    public void addBeforeHead(ArrayList<CardMeta> cards) {
        // Pushing from the last card to the first keeps their order: cards [a, b] pushed onto [c]
        // push b, then a, giving a, b, c.
        for (int i = cards.size() - 1; i >= 0; i--) {
            addBeforHead(cards.get(i));
        }
    }

    /**
     * The atom at the given position, counting atoms over all cards.
     */
    public CardMetaAtom getAtom(int index) {
        // Subtracts each card's size until the index falls inside one card. With cards of 2 and 3
        // atoms, index 3 passes the first card (3-2=1) and returns atom 1 of the second; an index
        // of 5 or more returns null.
        for (LinkNode node = head; node != null; node = node.getNext()) {
            if (index < node.getData().size()) {
                return node.getData().get(index);
            }
            index -= node.getData().size();
        }
        return null;
    }

    public CardMetaAtom getAtom(String articleId) {
        for (LinkNode node = head; node != null; node = node.getNext()) {
            for (CardMetaAtom atom : node.getData().getAtoms()) {
                // A null id never matches anything, and when ids repeat the first atom in list
                // order wins.
                if (articleId != null && articleId.equals(atom.getArticleId())) {
                    return atom;
                }
            }
        }
        return null;
    }

    public void removeAtom(String articleId) {
        CardMetaAtom atom = getAtom(articleId);
        if (atom != null) {
            for (LinkNode node = head; node != null; node = node.getNext()) {
                // Removes the atom by equals from every card. CardMetaAtom does not override
                // equals, so this is identity, and only the first occurrence in each card goes.
                node.getData().getAtoms().remove(atom);
            }
            // Drops any card that this removal left empty and lowers size to match.
            check();
        }
    }

    /**
     * Unlinks cards that hold no atom.
     */
    public void check() {
        LinkNode prev = null;
        for (LinkNode node = head; node != null; node = node.getNext()) {
            if (node.getData() == null || node.getData().size() == 0) {
                if (prev == null) {
                    head = node.getNext();
                } else {
                    prev.setNext(node.getNext());
                }
                size--;
            } else {
                prev = node;
            }
        }
        // prev is the last node kept; if every card was removed it is null, which matches the null
        // head.
        tail = prev;
    }

    public void reset() {
        head = null;
        tail = null;
        size = 0;
        // With next cleared, noMore reads false until a new cursor is set.
        next = null;
    }
}
