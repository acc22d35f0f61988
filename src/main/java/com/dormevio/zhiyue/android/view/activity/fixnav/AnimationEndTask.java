/*
 * Runnable that dismisses a FixCollectionDialog when it is run.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

/**
 * Closes the collection window once its columns have animated out.
 */
class AnimationEndTask implements Runnable {
    final FixCollectionDialog dialog;

    AnimationEndTask(FixCollectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
