/*
 * Receives payment results from the WeChat SDK. onCreate and onNewIntent both pass their intent to
 * the SDK, which calls onResp. onResp ignores non-payment responses and otherwise stores an
 * ActionMessage under the payment's extData key in OrderWxPayResultManager, then closes the
 * activity.
 */
package com.dormevio.zhiyue.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.OrderWxPayResultManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        ZhiyueApplication zyApp = (ZhiyueApplication) getApplication();

        wxApi = WXAPIFactory.createWXAPI(this, zyApp.getWxAppId(), true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent replaces the stored one and goes to the SDK
        // too, so its result also reaches onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

        // The cast to PayResp below depends on this type check.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX)
            return;

        OrderWxPayResultManager orderWxPayResultManager = ((ZhiyueApplication) WXPayEntryActivity.this
                .getApplication()).getModel().getOrderManagers().getOrderWxPayResultManager();
        String extraData = ((PayResp) resp).extData;
        ActionMessage actionMessage = orderWxPayResultManager.getItem(extraData);
        // An entry already holding code 0 is kept, while a missing or nonzero entry is cleared and
        // replaced with this response's errCode and errStr. A recorded success therefore cannot be
        // overwritten by a later result.
        if (actionMessage == null || actionMessage.getCode() != 0) {
            orderWxPayResultManager.clear(extraData);
            orderWxPayResultManager.addItem(extraData, new ActionMessage(resp.errCode, resp.errStr));
        }

        finish();
    }
}
