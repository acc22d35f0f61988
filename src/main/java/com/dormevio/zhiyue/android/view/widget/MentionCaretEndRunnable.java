/*
 * Moves the mention edit text's caret to the end of its text, reading the length at run time.
 */
package com.dormevio.zhiyue.android.view.widget;

class MentionCaretEndRunnable implements Runnable {
    final MentionEditText editText;

    MentionCaretEndRunnable(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.setSelection(editText.getText().length());
    }
}
