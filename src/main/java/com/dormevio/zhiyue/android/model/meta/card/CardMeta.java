/*
 * Models one card as a show type fixed at construction plus a growable list of atoms. getAtoms
 * hands out the live list, so atoms CardLink removes through it show up in size at once.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of a feed: a show type and the atoms (articles or feed items) it shows.
 */
public class CardMeta {
    private int type;
    private List<CardMetaAtom> atoms = new ArrayList<>();

    public CardMeta(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public List<CardMetaAtom> getAtoms() {
        return atoms;
    }

    public void add(CardMetaAtom atom) {
        atoms.add(atom);
    }

    public CardMetaAtom get(int index) {
        return atoms.get(index);
    }

    public int size() {
        return atoms.size();
    }
}
