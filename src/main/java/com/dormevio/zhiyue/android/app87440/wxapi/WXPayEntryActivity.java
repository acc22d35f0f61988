/*
 * Receives WeChat Pay results and records them per order. onCreate, and onNewIntent when the
 * activity is reused, pass the intent to the SDK, which calls onResp. onResp handles only payment
 * responses. It keys each result by the order id carried in extData and stores it in
 * OrderWxPayResultManager, unless a result with code 0 is already stored. The activity then
 * finishes.
 */
package com.dormevio.zhiyue.android.app87440.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.app87440.R;
import com.dormevio.zhiyue.android.model.manager.OrderWxPayResultManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shows the pay-result layout while the SDK hands over the result.
 */
@NBSInstrumented
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	/**
	 * Unlike the login entry activity, this one does not call registerApp; it only creates the API
	 * object and handles the intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		String wxAppId = ((ZhiyueApplication) getApplication()).getWxAppId();
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
		wxApi.handleIntent(getIntent(), this);
		NBSAppInstrumentation.activityCreateEndIns();

	}

	/**
	 * setIntent makes getIntent return the new intent, and handleIntent runs the callback for it
	 * again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored here.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * For response types other than payment, nothing is stored and the activity is not finished.
	 */
	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			OrderWxPayResultManager wxPayResultManager = ((ZhiyueApplication) getApplication()).getModel()
					.getOrderManagers().getOrderWxPayResultManager();
			PayResp resp1 = (PayResp) resp;
			// extData is used as the order key for every lookup and write below.
			String xianshangOrderId = resp1.extData;
			// 如果已经发了回去查询的，就不会再处理
			ActionMessage msg = wxPayResultManager.getItem(xianshangOrderId);
			// A stored code of 0 is kept and later responses for that order are dropped. Any other
			// stored code, or no entry, is replaced: a stored -1 followed by a response with code
			// 0 ends with code 0 stored.
			if (msg == null || msg.getCode() != 0) {
				// Clearing first leaves at most one stored message for the order.
				wxPayResultManager.clear(xianshangOrderId);
				wxPayResultManager.addItem(xianshangOrderId, new ActionMessage(resp.errCode, resp.errStr));
			}
			// Finishes only after a payment response.
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The lifecycle overrides only bracket super calls with monitoring hooks and do not change
	 * behavior.
	 */
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
