/*
 * Starts a user search when the keyboard's search action is pressed and the query is not empty. It
 * hides the soft keyboard and then calls searchUsers(true).
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.IntentUtils;

class AtUserSearchEditorActionListener implements TextView.OnEditorActionListener {
    final AtUserSearchActivity activity;

    AtUserSearchEditorActionListener(AtUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            int searchInputTextLength = activity.searchInput.getText().length();
            if(searchInputTextLength != 0){
                IntentUtils.hideSoftInput(activity);
                activity.searchUsers(true);
            }
        }
        // Returning false lets the default editor-action handling still run, even for the search
        // action handled here.
        return false;
    }
}
