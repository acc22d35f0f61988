/*
 * Handles a load-more reply for the daily list. It stops the loading indicator, then appends the
 * new days to the adapter and moves the activity's next cursor forward.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;

import java.io.IOException;

class DailyListMoreCallback extends com.okhttplib.a.e<BalanceDailyMeta> {
    final BalanceOfPromotionDailyListActivity dailyListActivity;

    DailyListMoreCallback(final BalanceOfPromotionDailyListActivity activity) {
        this.dailyListActivity = activity;
    }

    @Override
    public void onResponse(final com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        // Runs before the result check, so the indicator stops on failed and empty replies too.
        this.dailyListActivity.refreshLayout.endLoadingMore();
        if (result.awm()) {
            final BalanceDailyMeta balanceDailyMeta = (BalanceDailyMeta) result.getData();
            // A missing or empty page changes neither next nor the adapter. Only the first-page
            // callback sets the prefix URL, so appended rows use the one it set.
            if (balanceDailyMeta != null && balanceDailyMeta.getDays() != null && !balanceDailyMeta.getDays().isEmpty()) {
                // next is replaced only when rows arrive, keeping it tied to the last page
                // actually shown.
                this.dailyListActivity.next = balanceDailyMeta.getNext();
                this.dailyListActivity.dailyAdapter.appendData(balanceDailyMeta.getDays());
            }
        }
    }

    @Override
    public Class<BalanceDailyMeta> parserResultBean() {
        return BalanceDailyMeta.class;
    }
}
