/*
 * Handles the first-page reply for the daily list. On a non-empty page it stores the next cursor,
 * the prefix URL and the rows, replacing any earlier rows. On an empty or missing page it swaps
 * the list for the empty-state text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;

import java.io.IOException;

class DailyListResponseCallback extends com.okhttplib.a.e<BalanceDailyMeta> {
    final BalanceOfPromotionDailyListActivity dailyListActivity;

    DailyListResponseCallback(final BalanceOfPromotionDailyListActivity activity) {
        this.dailyListActivity = activity;
    }

    @Override
    public void onResponse(final com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        if (result.awm()) {
            // The unchecked cast assumes the base class parsed the reply into the type that
            // parserResultBean names.
            final BalanceDailyMeta balanceDailyMeta = (BalanceDailyMeta) result.getData();
            if (balanceDailyMeta != null && balanceDailyMeta.getDays() != null && !balanceDailyMeta.getDays().isEmpty()) {
                if (balanceDailyMeta != null) {
                    this.dailyListActivity.next = balanceDailyMeta.getNext();
                    // The prefix URL is set only here. DailyListMoreCallback never changes it, so
                    // pages loaded later share this value.
                    this.dailyListActivity.dailyAdapter.setPrefixUrl(balanceDailyMeta.getPrefixUrl());
                    // setData replaces the rows, while the load-more path uses appendData.
                    this.dailyListActivity.dailyAdapter.setData(balanceDailyMeta.getDays());
                }
            } else {
                this.dailyListActivity.findViewById(R.id.tv_abpdl_empty).setVisibility(View.VISIBLE);
                this.dailyListActivity.listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Class<BalanceDailyMeta> parserResultBean() {
        return BalanceDailyMeta.class;
    }
}
