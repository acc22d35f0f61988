/*
 * Runs one frame of the spring-back animation. Each run moves the shared offset a step closer to
 * maxOffset and reschedules itself through animateBack until no distance remains.
 */
package com.dormevio.zhiyue.android.view.widget;

class ScrollBackTask implements Runnable {
    final TouchScrollListener owner;

    final int remaining;

    final int step;

    final int delay;

    ScrollBackTask(TouchScrollListener listener, int rem, int st, int del) {
        owner = listener;
        remaining = rem;
        step = st;
        delay = del;
    }

    @Override
    public void run() {
        if (remaining > 0) {
            // Example: maxOffset 1000 gives a step of 100; remaining 250 sets the offset to 850,
            // then 950, then 1000, and the next run sees 0 and stops.
            int delta = remaining > step ? remaining - step : 0;
            owner.currentOffset = owner.maxOffset - delta;
            owner.owner.scrollView.scrollTo(0, owner.currentOffset);

            owner.animateBack(delta, delay);
        }
    }
}
