/*
 * Toggles the job filter pop-up from filtratePopLayout's current visibility: VISIBLE turns to
 * GONE, and GONE or INVISIBLE turns to VISIBLE.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

/**
 * The filter button opens the job list pop-up, or closes it when open.
 */
class FiltrateOpenListener implements View.OnClickListener {
    final ZhipinMessageFragment fragment;

    FiltrateOpenListener(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setFiltrateVisible(fragment.filtratePopLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
