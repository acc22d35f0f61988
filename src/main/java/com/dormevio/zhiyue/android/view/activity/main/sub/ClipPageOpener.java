/*
 * Runnable that opens the clip page for the clip id held by the holder's login callback, using
 * that callback's host context.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.helper.PageHelper;

class ClipPageOpener implements Runnable {
    final ClipPageHolder owner;

    ClipPageOpener(ClipPageHolder clipPageHolder) {
        this.owner = clipPageHolder;
    }

    @Override
    public void run() {
        PageHelper.openClip(this.owner.loginCallback.host.context, this.owner.loginCallback.clipParam.clipId);
    }
}
