/*
 * Runs on a worker thread, sharing running, t and alpha with FloatFixView and redrawing it every
 * 50 ms until running turns false or the thread is interrupted.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * Fades the badge dot of the floating icon in and out while the icon is attached.
 */
class BlinkTask implements Runnable {
    final FloatFixView view;

    BlinkTask(FloatFixView view) {
        this.view = view;
    }

    @Override
    public void run() {
        while (view.running) {
            view.t = (view.t + 1) % 40;
            // t cycles from 0 to 39, so alpha goes from 1 at t=0 down to 0 at t=20 and back up to
            // 0.95 at t=39: a two-second fade cycle.
            view.alpha = Math.abs(20 - view.t) / 20f;
            // postInvalidate is the redraw request usable off the UI thread.
            view.postInvalidate();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
