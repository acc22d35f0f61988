/*
 * Runs one frame of the pull-down. Each run lowers the shared offset by a step, clamped at zero,
 * and reschedules itself through animateScroll with the step taken off the remaining distance.
 */
package com.dormevio.zhiyue.android.view.widget;

class ScrollTask implements Runnable {
    final TouchScrollListener owner;

    final int remaining;

    final int step;

    final int delay;

    ScrollTask(TouchScrollListener listener, int rem, int st, int del) {
        owner = listener;
        remaining = rem;
        step = st;
        delay = del;
    }

    @Override
    public void run() {
        if (remaining > 0) {
            owner.currentOffset = owner.currentOffset > step ? owner.currentOffset - step : 0;
            owner.owner.scrollView.scrollTo(0, owner.currentOffset);

            // Example: with a step of 50 and 120 remaining, runs happen at 120, 70 and 20, then
            // -30 stops the chain. animateScroll also stops posting once the listener is
            // cancelled.
            owner.animateScroll(remaining - step, delay);
        }
    }
}
