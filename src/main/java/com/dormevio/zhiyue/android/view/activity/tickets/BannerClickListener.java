/*
 * Opens the article whose id is the clicked banner's id.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBanner;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;

/**
 * A banner of the ticket opens the article of its id.
 */
class BannerClickListener implements View.OnClickListener {

    final TicketDetailsActivity.BannerPagerAdapter adapter;
    final TicketBanner banner;

    BannerClickListener(TicketDetailsActivity.BannerPagerAdapter adapter, TicketBanner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The opener is built from the clicked view's context, which must be an Activity. The
        // numeric id is converted to a string.
        new ArticleLinkOpener((Activity) v.getContext()).openArticle(String.valueOf(banner.getId()), false, 1);
    }
}
