/*
 * State listener for SwitchView that answers each toggle request by setting the view's state
 * directly: 4 for off and 1 for on.
 */
package com.dormevio.zhiyue.android.view.widget;

class SwitchStateListener implements SwitchView.OnStateChangedListener {
    final SwitchView view;

    SwitchStateListener(SwitchView switchView) {
        this.view = switchView;
    }

    @Override
    public void toggleToOff() {
        view.setState(4);
    }

    @Override
    public void toggleToOn() {
        view.setState(1);
    }
}
