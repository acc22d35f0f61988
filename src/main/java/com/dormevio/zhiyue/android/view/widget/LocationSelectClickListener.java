/*
 * Forwards a click to the header's openLocationSelect, which opens the area selector at the last
 * chosen position.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class LocationSelectClickListener implements View.OnClickListener {
    final DistrictHeadView header;

    LocationSelectClickListener(DistrictHeadView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        header.openLocationSelect();
    }
}
