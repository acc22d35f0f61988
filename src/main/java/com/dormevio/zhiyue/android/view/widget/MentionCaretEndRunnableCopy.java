/*
 * Moves the mention edit text's caret to the end of its text, using the length current when it
 * runs.
 */
package com.dormevio.zhiyue.android.view.widget;

class MentionCaretEndRunnableCopy implements Runnable {
    final MentionEditText editText;

    MentionCaretEndRunnableCopy(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.setSelection(editText.getText().length());

    }
}
