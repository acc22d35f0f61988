package com.dormevio.zhiyue.android.view.widget;

class SwitchStateListener implements SwitchView.StateListener {
    final SwitchView view;

    SwitchStateListener(SwitchView switchView) {
        this.view = switchView;
    }

    @Override
    public void onStateClosed() {
        // Closed maps to state 4 and opened maps to state 1.
        view.setState(4);
    }

    @Override
    public void onStateOpened() {
        view.setState(1);
    }
}
