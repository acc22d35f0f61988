/*
 * Click handler that logs a statistics action and then requests assure data for the stored session
 * code through AssureTask. It creates a loading dialog but does not show it. The dialog is handed
 * to RedeemResultCallback, whose onBegin shows it and whose result handler dismisses it before
 * reporting the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.task.AssureTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Logs the action and requests the assure data for the session code while a loading dialog is shown.
 */
@NBSInstrumented
class RedeemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "17";
        StatisticalUtil.statGoods("1",ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        // The dialog is only created here. Visibility is owned by RedeemResultCallback, so showing
        // it here as well would duplicate that work.
        Dialog loadingDialog = CuttDialogs.createLoadingDialog(owner.activity,
                owner.activity.getLayoutInflater(), R.string.get_assure_loading);

        AssureTask modelOptions = new AssureTask(
                ((ZhiyueApplication) owner.activity.getApplicationContext()).getModelDelegate());
        // The task is built from the application's model delegate, which requires
        // getApplicationContext to be a ZhiyueApplication. The callback keeps a reference back to
        // this listener to reach the owner's activity.
        modelOptions.load(sessionCode, new RedeemResultCallback(this, loadingDialog));
        NBSEventTraceEngine.onClickEventExit();
    }

    RedeemClickListener(ProductDetailPresenter owner, String sessionCode) {
        this.owner = owner;
        this.sessionCode = sessionCode;
    }

    final ProductDetailPresenter owner;
    final String sessionCode;

}
