// Stand-in for weigan LoopView (com.weigan.loopview.LoopView), a wheel picker of strings, on
// Android's NumberPicker.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {
    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            setDisplayedValues(items.toArray(new String[0]));
        }
    }

    public void setListener(final OnItemSelectedListener listener) {
        // Fires on each step of the wheel, while LoopView calls onItemSelected once scrolling
        // stops.
        setOnValueChangedListener((picker, oldIndex, newIndex) -> listener.onItemSelected(newIndex));
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    /** getSelectedItem: the index picked. */
    public int aSX() {
        return getValue();
    }
}
