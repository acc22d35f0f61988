/*
 * Receives the callbacks the WeChat SDK sends to this app: messages opened from WeChat, and
 * responses to shares, logins and mini-program launches. onCreate builds and registers the API
 * object, then passes it the launching intent, which calls back onReq or onResp. A show-message
 * request goes to openApp. openApp either queues it in bindList until app init has run, or turns
 * it into a push-style intent and starts it. onResp saves the auth code, reports share results to
 * ShareSNSManager, posts login failures on the bus and then closes the activity.
 */
package com.dormevio.zhiyue.android.app87440.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.app87440.R;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.message.ResultMessageFactory;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.BusUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point for WeChat results. It shows the splash layout only while a callback is being
 * handled.
 */
@NBSInstrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	/**
	 * registerApp runs before handleIntent, so the API is registered under the app's id before any
	 * callback fires. The true argument asks the SDK to check the app signature.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		Logger.d("WXEntryActivity", "onCreate");
		setContentView(R.layout.splash);
		String wxAppId = ((ZhiyueApplication) getApplication()).getWxAppId();
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
		wxApi.registerApp(wxAppId);
		wxApi.handleIntent(getIntent(), this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Only show-message requests are acted on; other request types are just logged. extInfo of the
	 * attached app-extend object is passed on as the article id.
	 */
	@Override
	public void onReq(BaseReq arg0) {
		Logger.d("WXEntryActivity", "onReq WXOPEN");
		if (arg0.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
			WXAppExtendObject obj = (WXAppExtendObject) ((ShowMessageFromWX.Req) arg0).message.mediaObject;
			openApp(arg0.openId, obj.extInfo);
		}
	}

	/**
	 * One deferred openApp call, kept until the application has finished initializing.
	 */
	class PendingOpen {
		String openId;
		String articleId;

		PendingOpen(String openId, String articleId) {
			this.openId = openId;
			this.articleId = articleId;
		}

		public String getOpenId() {
			return openId;
		}

		public String getArticleId() {
			return articleId;
		}
	}

	/**
	 * Created once on first need and reused for later queued opens.
	 */
	AppInitManager.AppInitCallback bindAppInitImp;
	/**
	 * Copy-on-write list, so it can be iterated while new requests are still being added; entries
	 * stay in arrival order.
	 */
	CopyOnWriteArrayList<PendingOpen> bindList;

	/**
	 * Opens the article named by articleId. The counter check decides between queuing the request
	 * and starting the target intent now. Any exception is caught and logged, and in that case
	 * finish is skipped.
	 */
	final void openApp(String openId, String articleId) {

		try {
			Logger.d("WXEntryActivity", "WXOPEN openApp openId : " + openId + "     articleId:" + articleId);
			ZhiyueApplication myApp = ZhiyueApplication.getInstance();
			if (myApp.resetCounter.get() < 1) {
				// App not initialized yet: queue the request until init completes
				Logger.d("WXEntryActivity", "WXOPEN openApp atomicCount < 1 ");
				// The list and the callback are created lazily and then shared by every queued
				// request.
				if (bindList == null) {
					bindList = new CopyOnWriteArrayList<PendingOpen>();
				}
				if (bindAppInitImp == null) {
					bindAppInitImp = new WXAppInitCallback(WXEntryActivity.this);
				}
				// The same callback object is passed on each queued call.
				AppInitManager.getInstance().addCallback(bindAppInitImp);
				bindList.add(new PendingOpen(openId, articleId));
				return;
			}
			Logger.d("WXEntryActivity", "WXOPEN openApp new PushVO articleId:" + articleId + "     openId:" + openId);
			PushVO pushVO = new PushVO();
			// The type given to setType matches the one passed to PushIntents.create.
			pushVO.setType(16);
			pushVO.setMsg(openId);
			// Long.valueOf throws on a null or non-numeric articleId; the catch below logs it and
			// the activity stays open.
			pushVO.setAid(Long.valueOf(articleId));
			Intent intent = PushIntents.create(this, pushVO, 16, 0);
			if (intent != null) {
				Logger.i(WXEntryActivity.class.getSimpleName(), "WXOPEN openApp startActivity");
				startActivity(intent);
			}
			// Finishes even when no intent was built.
			finish();
		} catch (Exception e) {
			Logger.e(WXEntryActivity.class.getSimpleName(), "WXOPEN openApp error ", e);
		}
	}

	/**
	 * Every path that returns normally ends in finish, so the activity never stays on screen after
	 * a response.
	 */
	@Override
	public void onResp(BaseResp resp) {
		Logger.e("WXEntryActivity", "onResp code " + resp.errCode + " err str " + resp.errStr);

		// Mini-program responses finish and return early, skipping the share and login handling.
		if (isMiniProgramResponse(resp)) {
			finish();
			return;
		}
		Bundle bundle = new Bundle();
		// The transaction is only available on share responses; for logins and other types it
		// stays null, so the share-manager calls are skipped.
		ShareSNSManager shareSNSManager = ((ZhiyueApplication) getApplication()).getModel().getShareSNSManager();
		String transaction = null;
		boolean isShare = resp instanceof SendMessageToWX.Resp;
		if (isShare) {
			SendMessageToWX.Resp shareResp = (SendMessageToWX.Resp) resp;
			transaction = shareResp.transaction;
		}

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// This runs for every successful response, share or login. The response is copied
			// through a Bundle into a SendAuth.Resp, and the code read from it is stored as the
			// WeChat token.
			resp.toBundle(bundle);
			SendAuth.Resp authResp = new SendAuth.Resp(bundle);
			String code = authResp.code;
			((ZhiyueApplication) getApplication()).getModel().getUserManager().setWeiXinToken(code);
			// A result is recorded and announced only for a transaction that ShareSNSManager is
			// already tracking.
			if (StringUtils.isNotEmpty(transaction)) {
				if (shareSNSManager.containsShare(transaction)) {
					shareSNSManager.setShareResult(transaction, BaseResp.ErrCode.ERR_OK);
					shareSNSManager.notifyResult(transaction, BaseResp.ErrCode.ERR_OK);
				}
			}
			if (isShare) {
				ToastUtils.show(this, "分享成功");
			}
			break;
		// On a send failure only a toast is shown; the share manager is not updated.
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			if (isShare) {
				ToastUtils.show(this, "分享失败");
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (StringUtils.isNotEmpty(transaction)) {
				if (shareSNSManager.containsShare(transaction)) {
					shareSNSManager.setShareResult(transaction, BaseResp.ErrCode.ERR_USER_CANCEL);
					shareSNSManager.notifyResult(transaction, BaseResp.ErrCode.ERR_USER_CANCEL);
				}
			}
			if (isShare) {
				ToastUtils.show(this, "您取消了分享");
			}
			break;
		default:

		}

		// Only failed logins are posted; a successful login reaches the rest of the app through
		// the token stored above. For example, a cancelled login posts an AUTHRES message carrying
		// its errCode as a string.
		if (resp instanceof SendAuth.Resp) {

			if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
				BusUtil.post(ResultMessageFactory.create(ResultMessageFactory.MessageType.AUTHRES, Vender.WEIXIN_TAG, "" + resp.errCode));
			}
		}
		finish();
	}

	/**
	 * Returns true only when the response type is the mini-program launch command. extMsg is read
	 * into a local but is not returned.
	 */
	public boolean isMiniProgramResponse(BaseResp resp) {
		int type = resp.getType();
		if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			@SuppressWarnings("unused")
			WXLaunchMiniProgram.Resp launch = (WXLaunchMiniProgram.Resp) resp;
			@SuppressWarnings("unused")
			String extra = launch.extMsg;
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each lifecycle override calls the monitoring hooks around the matching super call, begin
	 * before it and end after. Overrides only add tracing.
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
