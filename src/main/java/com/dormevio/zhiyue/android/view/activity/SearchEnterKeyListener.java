/*
 * Starts a search when enter is pressed in the search box, through the screen's header
 * right-button handler.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search box starts the search.
 */
class SearchEnterKeyListener implements View.OnKeyListener {
    final SearchResultActivity activity;

    SearchEnterKeyListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the press of enter is consumed; its release and all other keys return false and
        // pass on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.btnActionHeaderRight0(v);
            return true;
        }
        return false;
    }
}
