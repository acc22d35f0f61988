/*
 * Keeps two radio buttons mutually exclusive by registering itself, in the constructor, as the
 * checked-change listener of both. When either becomes checked, it unchecks the other and then
 * notifies the optional selection listener.
 */
package com.dormevio.zhiyue.android.listeners;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * 两个RadioButton的监听器，二者互斥
 */

public class MutuallyExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    private RadioButton firstButton;
    private RadioButton secondButton;
    private SelectionListener listener;

    public MutuallyExclusiveCheckListener(RadioButton firstButton, RadioButton secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;

        bindListeners();
    }

    public interface SelectionListener {
        void onFirstSelected();

        void onSecondSelected();
    }

    /**
     * May be set at any time; selections made before it is set are not reported.
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    // 绑定两个按钮的监听器
    private void bindListeners() {
        // Either button may be null, and a null button is simply not wired.
        if (firstButton != null) {
            firstButton.setOnCheckedChangeListener(this);
        }
        if (secondButton != null) {
            secondButton.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked acts. Unchecking the other button fires this method again with
        // isChecked false, which is ignored, so no loop follows.
        if (buttonView == firstButton && isChecked) {
            if (secondButton != null) {
                secondButton.setChecked(false);
            }

            if (listener != null) {
                listener.onFirstSelected();
            }
        }

        if (buttonView == secondButton && isChecked) {
            if (firstButton != null) {
                firstButton.setChecked(false);
            }

            if (listener != null) {
                listener.onSecondSelected();
            }
        }
    }
}
