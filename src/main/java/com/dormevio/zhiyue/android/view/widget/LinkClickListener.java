/*
 * Opens a fixed URL through LinkHandler on click, as a link of type url, using the image view's
 * context as the Activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements View.OnClickListener {
    final VImageView imageView;
    final String     url;

    LinkClickListener(VImageView vImageView, String url) {
        this.imageView = vImageView;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null or empty URL makes the click do nothing apart from the tracing calls.
        if (TextUtils.isEmpty(this.url)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The cast requires the image view to sit in an Activity context; any other context throws
        // ClassCastException.
        LinkHandler.openLinkDefault((Activity) this.imageView.getContext(), new LinkBvo("url", this.url));
        NBSEventTraceEngine.onClickEventExit();
    }
}
