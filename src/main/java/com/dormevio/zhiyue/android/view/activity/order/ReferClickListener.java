/*
 * Click handler for one reference row. It opens the article the reference points to through a new
 * ArticleLinkOpener bound to the presenter's activity, then records a statistics action.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReferClickListener implements View.OnClickListener {
    final ReferListAdapter parent;
    final ReferMeta meta;

    ReferClickListener(ReferListAdapter parent, ReferMeta meta) {
        this.parent = parent;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The article is opened before the statistics call, so the action is logged after the
        // navigation has been requested. The owner is reached through the adapter, which holds the
        // presenter.
        new ArticleLinkOpener(parent.owner.activity).openArticle(meta.getItemId(),
                false, 1);
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "28";
        StatisticalUtil.statGoods("1",ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
