/*
 * Item click handler for the search result list. It takes the clicked row's text and, if it is
 * non-empty after trimming, saves it to search history and sets it as the tab_word result with
 * RESULT_OK. It then passes the keyword to the activity and finishes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.db.entity.SearchHistoryItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SecondSearchActivity activity;

    SearchResultItemClickListener(SecondSearchActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Trimming before the empty check means a row of only spaces is ignored. The trace exit is
        // called before the early return so the calls stay paired.
        String selectItem = activity.resultAdapter.getItemText(position).trim();
        if (TextUtils.isEmpty(selectItem)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The history entry's time is the current time in milliseconds, stored as a string.
        activity.historyStore.save(new SearchHistoryItem(selectItem, System.currentTimeMillis() + ""));
        Intent intent = new Intent(activity, SecondGoodsListActivity.class);
        intent.putExtra("tab_word", selectItem);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.onKeywordChosen(selectItem);
        activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }

}
