/*
 * Handles the login button of the dialog that ArticleWebViewClient shows anonymous users on an 'f'
 * link by opening the VIP login screen from the article's activity. The click is wrapped in enter
 * and exit trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLoginClickListener implements CuttDialogs.ClickCallback {
    final ArticleWebViewClient client;

    ArticleLoginClickListener(ArticleWebViewClient articleWebViewClient) {
        this.client = articleWebViewClient;
    }

    @Override // com.dormevio.zhiyue.android.view.widget.CuttDialogs.ClickCallback
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The activity is reached through the client's holder, so this listener works only through
        // the web client that created it.
        VipLoginActivity.start(this.client.holder.articleView.getActivity(), 10);
        NBSEventTraceEngine.onClickEventExit();
    }
}
