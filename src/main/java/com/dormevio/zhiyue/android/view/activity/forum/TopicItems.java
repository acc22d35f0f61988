/*
 * Holds the Binder contract that topic row holders implement to show one card.
 */
package com.dormevio.zhiyue.android.view.activity.forum;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * Rows of a topic list.
 */
public class TopicItems {

    /** Fills a row with one topic card. */
    public interface Binder {
        void bind(CardMetaAtom atom);
    }
}
