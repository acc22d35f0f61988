/*
 * Radio button that keeps its own checked-change listener installed and stores the page's listener
 * in a field instead of letting it replace the internal one.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Tab of a strip of radio buttons whose text colour shows whether it is checked.
 */
public class StripRadioButton extends RadioButton {

    int textCheckedColor = 0xffe74c3c;
    int textNormalColor = 0xff666666;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public StripRadioButton(Context context) {
        this(context, null);
    }

    public StripRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super so that this class's override does not capture the internal listener; both
        // constructors reach this line.
        super.setOnCheckedChangeListener(new StripCheckedListener(this));
    }

    /** The page's listener runs after the colour changed. */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Only stores the listener; the internal listener installed by the constructor stays in
        // place.
        checkedChangeListener = listener;
    }
}
