/*
 * Click listener that hides the header's location tip; setLocationName can show the tip again
 * later.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class HideLocationTipListener implements View.OnClickListener {
    final DistrictHeadView header;

    HideLocationTipListener(DistrictHeadView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        header.locationTipView.setVisibility(View.GONE);
    }
}
