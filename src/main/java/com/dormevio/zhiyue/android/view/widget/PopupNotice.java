/*
 * Posts a long Toast of the notice's content to the main looper, using the application context so
 * that no particular page needs to be alive.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PopMeta;

/**
 * Shows the text of a pushed notice over whatever page is open. Pushes are handled on a worker
 * thread, so the notice is shown from the main thread.
 */
public class PopupNotice {

    public static void show(final PopMeta meta) {
        // A Handler on the main looper works from any calling thread, and post returns at once
        // without waiting for the toast.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ZhiyueApplication.getInstance(), meta.content, Toast.LENGTH_LONG).show();
            }
        });
    }
}
