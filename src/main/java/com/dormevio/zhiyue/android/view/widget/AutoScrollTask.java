/*
 * Advances the owning pager by one page per run, wrapping to the first page after the last, then
 * calls startAutoScroll so the cycle continues while adapter and pager are set.
 */
package com.dormevio.zhiyue.android.view.widget;

/** 自动滚动任务 */
class AutoScrollTask implements Runnable {
    final MentionViewPager owner;

    AutoScrollTask(MentionViewPager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.adapter != null && owner.pager != null) {
            if (owner.adapter.getCount() > 0) {
                int currentItem = owner.pager.getCurrentItem();
                // Advance only if the pager still shows the tracked page and no touch is active;
                // otherwise adopt the page the user left showing. With 3 pages, position 2 wraps
                // to (2+1)%3 = 0.
                if (currentItem == owner.currentPosition && !owner.isTouching) {
                    owner.currentPosition = (owner.currentPosition + 1) % owner.adapter.getCount();

                    owner.pager.setCurrentItem(owner.currentPosition);
                } else {
                    owner.currentPosition = currentItem;
                }
            }
            owner.startAutoScroll();
        }
    }
}
