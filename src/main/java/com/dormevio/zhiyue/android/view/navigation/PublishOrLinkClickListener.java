/*
 * Handles a tap on the publish entry. A non-empty url is opened as a link of type "url". Without a
 * url, a type of "popup" shows the publish popup, and any other type, including null, starts
 * SelectPublishActivity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.widget.PublishPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishOrLinkClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;
    final String url;
    final String type;

    PublishOrLinkClickListener(DistrictMenuWithFeedController controller, String url, String type) {
        this.controller = controller;
        this.url = url;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A url takes priority, and the type is then ignored.
        if (!TextUtils.isEmpty(url)) {
            LinkHandler.openLinkDefault(
                    controller.activity, new LinkBvo("url", url));
            // Each branch closes the click trace that was opened before the check.
            NBSEventTraceEngine.onClickEventExit();
        } else {
            if (TextUtils.equals("popup", type)) {
                new PublishPopup(
                        controller.activity).showPopup();
            } else {
                SelectPublishActivity.start(
                        controller.getActivity());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
