/*
 * Fills the promotion balance screen from a server reply parsed as BanlanceMeta. When result.awm()
 * is true it writes the coin text and, if there are any links, hands them to the link adapter and
 * refreshes the list. parserResultBean supplies BanlanceMeta.class to the base class.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.BanlanceMeta;

import java.io.IOException;

class BalanceResponseCallback extends com.okhttplib.a.e {
    final BalanceOfPromotionActivity promotionActivity;

    BalanceResponseCallback(final BalanceOfPromotionActivity activity) {
        this.promotionActivity = activity;
    }

    @Override
    public void onResponse(final com.okhttplib.a_2 result) throws IOException {
        super.onResponse(result);
        if (result.awm()) {
            final Object data = result.getData();
            if (data != null && data instanceof BanlanceMeta) {
                // Appends the localized gold-coin label to the raw number; a coin value of 120
                // shows as "120" followed by that label.
                this.promotionActivity.coinText.setText(((BanlanceMeta) data).getCoin() + this.promotionActivity.getString(R.string.gold_coin));
                // A null or empty URL list leaves the adapter's earlier links and list unchanged.
                if (((BanlanceMeta) data).getUrls() != null && ((BanlanceMeta) data).getUrls().size() > 0) {
                    this.promotionActivity.linkAdapter.setUrls(((BanlanceMeta) data).getUrls());
                    this.promotionActivity.linkAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public Class<BanlanceMeta> parserResultBean() {
        return BanlanceMeta.class;
    }
}
