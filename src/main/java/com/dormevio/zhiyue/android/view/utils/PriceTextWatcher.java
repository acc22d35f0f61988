/*
 * Limits a money input to two decimals and turns a leading dot into "0." after each edit. It
 * changes the Editable directly.
 */
package com.dormevio.zhiyue.android.view.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money input to at most two decimals; a leading "." becomes "0.".
 */
public class PriceTextWatcher implements TextWatcher {

    final EditText editText;

    public PriceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Only the first dot is looked at. Text with no dot, including empty text, is left alone.
        int dot = text.indexOf('.');
        if (dot == 0) {
            // Editing s inside afterTextChanged calls watchers again. The next pass sees dot at 1
            // and stops: ".5" becomes "0.5", where 3 - 1 = 2 is not over 3.
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - dot > 3) {
            // Keeps the dot plus two digits. For "1.2345", dot is 1, 6 - 1 = 5 > 3, and deleting
            // from 4 to 6 leaves "1.23".
            s.delete(dot + 3, text.length());
        }
    }
}
