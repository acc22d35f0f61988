/*
 * Click listener for one row of the @-user search results. It returns that row's item to the
 * caller as the "atuser" extra with RESULT_OK, then finishes the activity that owns the adapter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AtUserSearchResultClickListener implements View.OnClickListener {
    final AtUserSearchActivity.AtUserAdapter holder;
    final NewFriendsMeta.ItemsBean item;

    AtUserSearchResultClickListener(AtUserSearchActivity.AtUserAdapter holder, NewFriendsMeta.ItemsBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        // The caller reads the selected item back under the "atuser" key.
        intent.putExtra("atuser", item);
        // The result must be set before finish so the calling screen receives it in
        // onActivityResult.
        holder.outer.setResult(Activity.RESULT_OK, intent);
        holder.outer.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
