/*
 * Hides the soft keyboard from the search box each time the sliding side menu finishes opening
 * over the search screen, not only the first time.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The side menu opened over the search: the soft keyboard goes away.
 */
class SearchMenuOpenedListener implements SlidingMenu.OnOpenedListener {
    final SearchResultActivity activity;

    SearchMenuOpenedListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened() {
        IntentUtils.hideSoftInput(activity.searchEdit, activity, true);
    }
}
