/*
 * Compares the window's visible height on each layout pass with the last recorded value to detect
 * the soft keyboard opening or closing, reporting the height change to the watcher's listener.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardHeightWatcher watcher;

    KeyboardLayoutListener(KeyboardHeightWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        watcher.rootView.getWindowVisibleDisplayFrame(r);

        int height = r.height();

        // A zero stored height marks the first pass, which only records a baseline.
        if (watcher.keyboardHeight == 0) {
            watcher.keyboardHeight = height;
        } else {
            if (watcher.keyboardHeight != height) {
                // Changes of 200 pixels or less are ignored and leave the baseline as is; e.g.
                // 1800 to 1000 reports a show of 800, then 1000 to 1800 reports a hide of 800.
                if (watcher.keyboardHeight - height > 200) {
                    // 键盘弹出了

                    if (watcher.keyboardListener != null) {
                        watcher.keyboardListener.onKeyboardShow(watcher.keyboardHeight - height);
                    }

                    watcher.keyboardHeight = height;

                } else if (height - watcher.keyboardHeight > 200) {
                    // 键盘收起了

                    if (watcher.keyboardListener != null) {
                        watcher.keyboardListener.onKeyboardHide(height - watcher.keyboardHeight);
                    }

                    watcher.keyboardHeight = height;

                }
            }
        }
    }
}
