package com.dormevio.zhiyue.android.utils;

import android.os.SystemClock;

class SnackPopDispatcher implements Runnable {

    final SnackPopQueue queueOwner;

    SnackPopDispatcher(SnackPopQueue queueOwner) {
        this.queueOwner = queueOwner;
    }

    @Override
    public void run() {
        // Sleeps only when a notice was shown, matching the popup's 3-second auto-dismiss. Skipped
        // items are removed at once. Removing the head and seeing the list empty happen under the
        // queue's lock, so enqueue starts a new dispatcher only once this one has ended.
        while (queueOwner.queue.size() > 0) {
            if (queueOwner.showNext()) {
                SystemClock.sleep(3000L);
            }
            synchronized (queueOwner) {
                queueOwner.queue.remove(0);
                if (queueOwner.queue.size() == 0)
                    break;
            }
        }
    }
}
