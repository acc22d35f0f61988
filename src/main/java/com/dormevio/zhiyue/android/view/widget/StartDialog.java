/*
 * Holds the callback type through which the answer to the start agreement comes back.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * The agreement asked before the home page starts.
 */
public class StartDialog {

    /** Gets whether the user agreed. */
    public interface StartDialogListener {
        void onResult(boolean agree);
    }
}
