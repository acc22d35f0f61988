/*
 * Gives the popup's map click to a LocationClickListener built once at construction.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

/**
 * Shows the shop of the ticket popup in a map app.
 */
class MapNavigationListener implements View.OnClickListener {

    final LocationClickListener map;

    /**
     * Takes longitude before latitude but passes them on in latitude, longitude order, so callers
     * must keep this parameter order.
     */
    MapNavigationListener(TicketPopupDetailsActivity activity, String longitude, String latitude) {
        map = new LocationClickListener(activity, latitude, longitude);
    }

    @Override
    public void onClick(View v) {
        map.onClick(v);
    }
}
