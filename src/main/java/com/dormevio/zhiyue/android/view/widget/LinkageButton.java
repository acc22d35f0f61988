/*
 * A Button that ties a second view's visibility to its own and lets its text grow past a height
 * set by its text size. setLinkage names the linked view and whether that view follows the button
 * or shows the opposite state. setVisibility applies that rule to the linked view before changing
 * the button itself.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class LinkageButton extends Button {

    private boolean linkageVisible = false;

    private View linkedView;

    public LinkageButton(Context context) {
        super(context);
        init();
    }

    public LinkageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The threshold is the text size plus one, truncated, times 3.5, truncated again.
                // A 14px text gives 15 times 3.5, so 52. Only a button taller than that has its
                // line count set to its current number of lines.
                int openTo = (int) ((int) (getTextSize() + 1) * 3.5);
                if (getHeight() > openTo) {
                    int lineCount = getLineCount();
                    setLines(lineCount);
                }
            }
        });

    }

    /**
     * Only stores the view and mode. The linked view's visibility does not change until the next
     * setVisibility call.
     */
    public void setLinkage(View view, boolean linkageVisible) {
        this.linkedView = view;
        this.linkageVisible = linkageVisible;
    }

    @Override
    public void setVisibility(int visibility) {
        // The null check also covers any setVisibility call made before setLinkage.
        if (linkedView != null) {
            // When linkageVisible is true, the linked view copies the value. Otherwise it is GONE
            // while the button is VISIBLE, and VISIBLE when the button is INVISIBLE or GONE.
            int v = linkageVisible ? visibility : !(visibility == VISIBLE ? true : false) ? VISIBLE : GONE;
            linkedView.setVisibility(v);
        }
        super.setVisibility(visibility);
    }

}
