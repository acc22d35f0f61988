/*
 * Search handler of the message screen: it notifies the fragment, then opens the user search url
 * from the home data, with no login check.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;

/**
 * Opens the user search page of the home data.
 */
class SearchClickListener implements View.OnClickListener {
    final ZhipinMessageFragment fragment;
    /**
     * Fixed when the listener is built, so reloaded home data needs a new listener to change the
     * url.
     */
    final HomeBvo homeBvo;

    SearchClickListener(ZhipinMessageFragment fragment, HomeBvo homeBvo) {
        this.fragment = fragment;
        this.homeBvo = homeBvo;
    }

    @Override
    public void onClick(View v) {
        fragment.onSearchClick();
        ActivityZhipinMainDispatch.openUrl(fragment.getActivity(), homeBvo.getUserSearchURL(), null, -1, false, null);
    }
}
