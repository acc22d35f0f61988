package com.dormevio.zhiyue.android.view.commen;

/**
 * Maps each State ordinal to a case number, 1 to 3, for switches on PullToRefreshListView.State.
 */
class RefreshStateMap {
    static final int[] $SwitchMap$com$cutt$zhiyue$android$view$commen$PullToRefreshListView$State = new int[PullToRefreshListView.State.values().length];

    static {
        // Each NoSuchFieldError catch lets class setup go on if that constant is absent at run
        // time. Its slot stays 0.
        try {
            $SwitchMap$com$cutt$zhiyue$android$view$commen$PullToRefreshListView$State[PullToRefreshListView.State.RELEASE_TO_REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cutt$zhiyue$android$view$commen$PullToRefreshListView$State[PullToRefreshListView.State.PULL_TO_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cutt$zhiyue$android$view$commen$PullToRefreshListView$State[PullToRefreshListView.State.REFRESHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
