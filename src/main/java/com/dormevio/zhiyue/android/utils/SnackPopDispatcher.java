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
        // items are removed at once.
        while (queueOwner.queue.size() > 0) {
            if (queueOwner.showNext()) {
                SystemClock.sleep(3000L);
            }
            queueOwner.queue.remove(0);
        }
    }
}
