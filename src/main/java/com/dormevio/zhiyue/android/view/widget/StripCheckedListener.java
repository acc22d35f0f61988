/*
 * Check listener for StripRadioButton. On each change it invalidates the button and switches its
 * text between the checked and normal colors. It then forwards the event to the button's own
 * checkedChangeListener when one is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CompoundButton;

class StripCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final StripRadioButton button;

    StripCheckedListener(StripRadioButton stripRadioButton) {
        this.button = stripRadioButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        button.invalidate();

        if (isChecked) {
            button.setTextColor(button.textCheckedColor);
        } else {
            button.setTextColor(button.textNormalColor);
        }

        if (button.checkedChangeListener != null) {
            button.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
