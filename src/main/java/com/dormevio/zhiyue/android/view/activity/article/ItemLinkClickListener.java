/*
 * Opens ArticleLinkActivity for a link attached to the article. It passes the card atom through
 * ZhiyueBundle as "atom" and the link url as "extLink".
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemLinkClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final ItemLink link;

    ItemLinkClickListener(ArticleForumActivity activity, ItemLink link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String targetUrl = link.getLinkUrl();
        if (StringUtils.isNotBlank(targetUrl) && !targetUrl.startsWith("http"))
            targetUrl = "http://" + targetUrl;
        // The activity's own intent is reused with only its class changed, so any extras it
        // already holds go along to the new screen.
        Intent i = activity.getIntent();
        i.setClass(activity, ArticleLinkActivity.class);
        // The atom itself is not put in the intent; it goes into ZhiyueBundle, and the value put
        // returns is sent instead.
        i.putExtra("atom", ZhiyueBundle.getInstance().put(activity.cardAtom));
        i.putExtra("extLink", targetUrl);
        activity.startActivity(i);
        NBSEventTraceEngine.onClickEventExit();
    }
}
