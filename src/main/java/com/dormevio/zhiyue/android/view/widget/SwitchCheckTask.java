/*
 * Runnable that sets a SwitchButton to the checked state fixed at construction, so the change can
 * be posted to run later.
 */
package com.dormevio.zhiyue.android.view.widget;

class SwitchCheckTask implements Runnable {
    final SwitchButton button;
    final boolean checked;

    SwitchCheckTask(SwitchButton switchButton, boolean checked) {
        this.button = switchButton;
        this.checked = checked;
    }

    public void run() {
        button.setChecked(checked);
    }
}
