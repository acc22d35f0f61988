/*
 * A Runnable that, when run, asks the ZhiyueApplication to exit the app, passing the activity
 * returned by the held FixNavActivity's getActivity().
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class ActivityStartTask implements Runnable {
    final FixNavActivity activity;

    ActivityStartTask(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((ZhiyueApplication) activity.getApplication()).exitApp(activity.getActivity());
    }

}
