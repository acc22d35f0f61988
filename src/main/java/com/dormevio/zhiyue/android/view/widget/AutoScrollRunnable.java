/*
 * Performs one auto-scroll tick for an AutoScrollBanner and then schedules the next one.
 */
package com.dormevio.zhiyue.android.view.widget;

class AutoScrollRunnable implements Runnable {
    final AutoScrollBanner banner;

    AutoScrollRunnable(AutoScrollBanner autoScrollBanner) {
        this.banner = autoScrollBanner;
    }

    @Override
    public void run() {
        if (this.banner.pagerAdapter != null && this.banner.viewPager != null) {
            if (this.banner.pagerAdapter.getCount() > 0) {
                int currentItem = this.banner.viewPager.getCurrentItem();
                // If the user swiped or is touching the pager, the tick only adopts the pager's
                // page, so the next advance starts from there. Otherwise it wraps around: with 3
                // pages, position 2 advances to (2 + 1) % 3 = 0.
                if (currentItem != this.banner.currentPosition || this.banner.touching) {
                    this.banner.currentPosition = currentItem;
                } else {
                    this.banner.currentPosition = (this.banner.currentPosition + 1) % this.banner.pagerAdapter.getCount();
                    this.banner.viewPager.setCurrentItem(this.banner.currentPosition);
                }
            }
            this.banner.startAutoScroll();
        }
    }
}
