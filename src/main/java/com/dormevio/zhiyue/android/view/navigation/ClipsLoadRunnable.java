/*
 * When the controller posts and runs it, starts a ClipsLoadTask with an empty parameter array.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipsLoadRunnable implements Runnable {
    final MainMenuController controller;

    ClipsLoadRunnable(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ClipsLoadTask task = new ClipsLoadTask(this);
        Void[] params = new Void[0];
        // AsyncTask instances are started through the NetworkBench instrumentation helper so the
        // run is traced; anything else is executed directly.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }
}
