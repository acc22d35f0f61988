/*
 * Opens the address map screen from the fragment's activity, asking for a result under
 * REQUEST_LOCATION.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;

/**
 * Picks the shop's address; the result (request 10527) comes back through onLocationResult.
 */
class AddressClickListener implements View.OnClickListener {

    /** Request code onLocationResult handles. */
    static final int REQUEST_LOCATION = 10527;

    final TicketCreateInformationFragment fragment;

    AddressClickListener(TicketCreateInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity returns null once the fragment is detached, so a tap must come while it is
        // attached.
        ServiceProductEditAddrMapActivity.startForResult(fragment.getActivity(), REQUEST_LOCATION);
    }
}
