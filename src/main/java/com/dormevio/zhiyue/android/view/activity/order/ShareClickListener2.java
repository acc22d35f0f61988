/*
 * Click handler for a share button. It logs a statistics action and then opens the share flow
 * through one of two routes, preferring an article id over a URL. If neither value is present, it
 * shows an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

/**
 * Opens the share flow of a product, by article id or else by URL.
 */
@NBSInstrumented
class ShareClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "35";
        StatisticalUtil.statGoods("1",ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        // Both values are read from the shareParams map by fixed keys and cast to String, so a
        // value of another type throws. A missing key gives null, which counts as blank.
        String shareFlowIid = (String) shareParams.get("shareFlowIid");
        if (StringUtils.isNotBlank(shareFlowIid)) {
            // A non-blank article id wins even if a URL is also present.
            owner.linkOpener.openArticle(shareFlowIid, false, 1);
        } else {

            String shareFlowUrl = (String) shareParams.get("shareFlowUrl");
            if (StringUtils.isNotBlank(shareFlowUrl)) {
                // The URL opens with the title_share_to_free string as the page title.
                UrlLauncher.openUrl(owner.activity, owner.activity.getString(R.string
                        .title_share_to_free), shareFlowUrl, false, false, null, true);
            } else {
                // Both keys are blank, so the user is told the page cannot be opened.
                ToastUtils.show(owner.activity, R.string.error_jump_html_text);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    ShareClickListener2(ProductDetailPresenter owner, Map shareParams) {
        this.owner = owner;
        this.shareParams = shareParams;
    }

    final ProductDetailPresenter owner;
    final Map shareParams;
}
