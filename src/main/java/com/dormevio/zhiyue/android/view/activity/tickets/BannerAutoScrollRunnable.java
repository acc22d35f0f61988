/*
 * Advances the ticket banner by one page with animation and always reschedules itself through the
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

/**
 * Moves the banner pager on by one page, wrapping round, and schedules the next move.
 */
class BannerAutoScrollRunnable implements Runnable {

    final TicketDetailsActivity activity;

    BannerAutoScrollRunnable(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = activity.bannerAdapter.getCount();
        // A single page, or none, is left in place. With 3 pages and page 2 shown, (2 + 1) % 3 = 0
        // moves back to the first.
        if (count > 1) {
            activity.headlinePager.setCurrentItem((activity.headlinePager.getCurrentItem() + 1) % count, true);
        }
        // Rescheduling happens even with one page, so a banner that later gains pages starts
        // turning.
        activity.startBannerAutoScroll();
    }
}
