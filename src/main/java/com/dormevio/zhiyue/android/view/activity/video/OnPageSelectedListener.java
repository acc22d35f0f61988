/*
 * Callbacks a pager sends as its pages attach and detach; on release, index is the detached view's
 * layout position.
 */
package com.dormevio.zhiyue.android.view.activity.video;

/**
 * Page events of ViewPagerLayoutManager.
 */
interface OnPageSelectedListener {
    /** The first page has been laid out. */
    void onInitComplete();

    void onPageSelected(int index, boolean isLast);

    /** A page left the screen; isNext when the scroll went forward. */
    void onPageRelease(boolean isNext, int index);
}
