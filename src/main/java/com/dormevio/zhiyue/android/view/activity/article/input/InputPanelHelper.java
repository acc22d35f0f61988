/*
 * Groups the OnHideListener callback interface; it holds no state and no behaviour of its own.
 */
package com.dormevio.zhiyue.android.view.activity.article.input;

/**
 * Input panel events.
 */
public class InputPanelHelper {

    /** The input panel should be hidden. */
    public interface OnHideListener {
        void hideInputPanel();
    }
}
