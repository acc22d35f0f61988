/*
 * Declares the listener through which card rows report the visible range, and the picked card atom
 * together with its index.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * Adapter of card rows; ItemActionListener follows what the user sees and picks.
 */
public interface CardAdapter {

    interface ItemActionListener {
        void onRangeChanged(int visibleStart, int visibleEnd);

        void onItemSelected(CardMetaAtom atom, int index);
    }
}
