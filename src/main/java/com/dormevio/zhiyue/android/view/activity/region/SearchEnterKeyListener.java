/*
 * Key handler for the search box. On an Enter key press with non-empty text it saves the text to
 * search history and returns it to the caller as the tab_word extra with RESULT_OK. It then passes
 * the keyword to the activity and finishes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.db.entity.SearchHistoryItem;

class SearchEnterKeyListener implements View.OnKeyListener {
    final SecondSearchActivity activity;

    SearchEnterKeyListener(SecondSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down action is handled, so one Enter press submits once instead of twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String selectItem = activity.searchInput.getText().toString();
            // The text is not trimmed, so input made only of spaces is still submitted.
            if (!TextUtils.isEmpty(selectItem)) {
                activity.historyStore.save(new SearchHistoryItem(selectItem, System.currentTimeMillis() + ""));
                Intent intent = new Intent(activity, SecondGoodsListActivity.class);
                intent.putExtra("tab_word", selectItem);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.onKeywordChosen(selectItem);
                activity.finish();
            }
        }

        // Always returns false, so the key event keeps propagating even after a search was
        // submitted.
        return false;
    }
}
