/*
 * Connects a tap on a hot-keyword mark of the wrap layout to the activity's search. The mark's
 * index is not used.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import com.dormevio.zhiyue.android.view.widget.WrapLayout;

/**
 * A tapped hot keyword is searched for.
 */
class HotkeyClickListener implements WrapLayout.MarkClickListener {
    final NewSearchActivity activity;

    HotkeyClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMarkClick(int index, String word) {
        activity.doSearch(word);
    }
}
