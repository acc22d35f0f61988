/*
 * Counter widget with increase and decrease buttons around an editable number. setCount and
 * setMaxCount only write the text field. updateCount changes the count field and the button
 * states, and it also notifies countHandler. checkCount rejects counts above maxCount with a
 * toast. A maxCount of -1 means there is no upper limit.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class IncreaseDecreaseCountView extends LinearLayout {
    public IncreaseDecreaseCountView(Context context) {
        this(context, null);
    }

    public IncreaseDecreaseCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // At count 0 only increase is re-enabled, and only when below maxCount. At a nonzero
            // count decrease is re-enabled, and increase too when below maxCount.
            if (count == 0) {
                if (maxCount == -1 || count < maxCount) {
                    increaseButton.setEnabled(enabled);
                }
            } else {
                decreaseButton.setEnabled(enabled);
                if (maxCount == -1 || count < maxCount) {
                    increaseButton.setEnabled(enabled);
                }
            }
        } else {
            // Disabling turns off both buttons whatever the count. The text field follows the
            // enabled flag in both cases, and the LinearLayout itself is not passed the flag.
            decreaseButton.setEnabled(enabled);
            increaseButton.setEnabled(enabled);
        }
        countEdit.setEnabled(enabled);
    }

    /**
     * Returns this so calls can be chained.
     */
    public IncreaseDecreaseCountView setCountHandler(CountHandler countHandler) {
        this.countHandler = countHandler;
        return this;
    }

    private Context context;
    private ImageButton increaseButton;
    private ImageButton decreaseButton;
    EditText countEdit;
    /**
     * Last count passed to updateCount; starts at 0.
     */
    int count = 0;
    int maxCount = -1;
    /**
     * Button backgrounds: white for enabled, gray for disabled.
     */
    static final int colorWhite = Color.parseColor("#ffffff");
    static final int colorGray = Color.parseColor("#D2D2D6");
    CountHandler countHandler;

    private void init(Context context) {
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.increase_decrease_count_widget, this);
        increaseButton = (ImageButton) view.findViewById(R.id.btn_increase);
        decreaseButton = (ImageButton) view.findViewById(R.id.btn_decrease);
        countEdit = (EditText) view.findViewById(R.id.text_count);
        increaseButton.setOnClickListener(new IncreaseClickListener(this));
        decreaseButton.setOnClickListener(new DecreaseClickListener(this));
        countEdit.addTextChangedListener(new CountTextWatcher(this));
        // The layout's initial text must be an integer, or parseInt throws during construction.
        setCount(Integer.parseInt(countEdit.getText().toString()));
    }

    public int getCount() {
        return count;
    }
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        int curCount = count;
        // Example: a count of 7 with a max of 5 writes "5". With a max of -1, or a count within
        // the limit, the current count is written again unchanged.
        if (maxCount != -1 && count > maxCount) {
            curCount = maxCount;
        }
        countEdit.setText(Integer.toString(curCount));
    }

    public void setCount(int count) {
        // Only sets the text; the count field keeps its value until updateCount runs.
        countEdit.setText(Integer.toString(count));
    }

    final void updateCount(int count) {
        this.count = count;
        // The handler is called before the buttons are updated, for every value passed in,
        // including repeats.
        if (countHandler != null) {
            countHandler.handle(count);
        }
        // Zero is checked first, so with maxCount 0 the increase button stays enabled at count 0.
        if (count == 0) {
            increaseButton.setEnabled(true);
            increaseButton.setBackgroundColor(colorWhite);
            decreaseButton.setEnabled(false);
            decreaseButton.setBackgroundColor(colorGray);
        } else if (maxCount != -1 && count == maxCount) {
            increaseButton.setEnabled(false);
            increaseButton.setBackgroundColor(colorGray);
            decreaseButton.setEnabled(true);
            decreaseButton.setBackgroundColor(colorWhite);
        } else {
            increaseButton.setEnabled(true);
            increaseButton.setBackgroundColor(colorWhite);
            decreaseButton.setEnabled(true);
            decreaseButton.setBackgroundColor(colorWhite);
        }
    }

    final boolean checkCount(int count, int maxCount) {
        // A count equal to maxCount passes. Only counts above it show the toast and return false,
        // and a maxCount of -1 accepts any count.
        if (maxCount != -1 && count > maxCount) {
            ToastUtils.show(context,
                    context.getString(R.string.order_count_notice));
            return false;
        }
        return true;
    }

    OnCountChangeListener countChangeListener;

    public void setOnCountChangeListener(OnCountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public interface OnCountChangeListener {
        /**
         * Receives the count as a string.
         */
        void onCountChanged(String count);
    }

    public interface CountHandler {
        void handle(int count);
    }
}
