/*
 * Click listener with an empty body set on the popup; a view with a click listener consumes the
 * tap, so the tap stops there.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

/**
 * Taps on the salary, age and education popup stay in it instead of reaching the form below;
 * the area outside it closes it.
 */
class PopupToggleListener implements View.OnClickListener {
    final PostaJobActivity activity;

    PopupToggleListener(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
