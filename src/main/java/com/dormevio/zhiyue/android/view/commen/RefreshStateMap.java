/*
 * Maps each refresh State, by ordinal, to a case number: RELEASE_TO_REFRESH 1, PULL_TO_REFRESH 2,
 * REFRESHING 3. Any other state keeps the default 0, as does a constant that raises
 * NoSuchFieldError at run time.
 */
package com.dormevio.zhiyue.android.view.commen;

class RefreshStateMap {
    /**
     * The array is sized from values(), so every ordinal has a slot.
     */
    static final int[] STATE_CASES = new int[PullToRefreshListView.State.values().length];

    static {
        try {
            STATE_CASES[PullToRefreshListView.State.RELEASE_TO_REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_CASES[PullToRefreshListView.State.PULL_TO_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_CASES[PullToRefreshListView.State.REFRESHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
