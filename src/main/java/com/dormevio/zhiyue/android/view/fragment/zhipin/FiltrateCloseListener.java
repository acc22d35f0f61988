/*
 * Closes the job filter pop-up by passing View.GONE to the fragment's setFiltrateVisible.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

/**
 * A tap outside the job list closes the filter pop-up.
 */
class FiltrateCloseListener implements View.OnClickListener {
    final ZhipinMessageFragment fragment;

    FiltrateCloseListener(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setFiltrateVisible(View.GONE);
    }
}
