/*
 * Click handler for the bottom post bar: it logs the click under jsapi, then opens the home tip's
 * banner link using the tip's own login requirement and hint.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;

/**
 * The bottom bar opens the tip's banner link; jsapi is the label it is tracked with.
 */
class JobResumeBottomPostClickListener implements View.OnClickListener {
    final ZhipinJobResumeFragment fragment;
    final String jsapi;

    JobResumeBottomPostClickListener(ZhipinJobResumeFragment fragment, String jsapi) {
        this.fragment = fragment;
        this.jsapi = jsapi;
    }

    @Override
    public void onClick(View v) {
        // Relies on homeBvo and its tip being set; the home load callback stores homeBvo before it
        // calls updateBottomPost.
        HomeBvo.Tip tip = fragment.homeBvo.getTip();
        fragment.trackPostClick(jsapi);
        ActivityZhipinMainDispatch.openUrl(fragment.getActivity(), tip.getBannerLink(), null, -1, tip.isNeedsLogin(), tip.getLoginHint());
    }
}
