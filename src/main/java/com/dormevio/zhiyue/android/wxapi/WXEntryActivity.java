/*
 * Handles requests and responses from the WeChat SDK. onCreate registers the app id and passes the
 * launching intent to the SDK, which calls back onReq or onResp. A show-message request carries an
 * article id and openId, which are opened through a push-style intent. While the application's
 * resetCounter is below 1, those requests are instead queued in bindList, and a WxOpenRequest
 * registered with AppInitManager replays them in onDone. onResp turns share and auth results into
 * share-manager updates, toasts, a stored token or a bus message, then finishes the activity.
 */
package com.dormevio.zhiyue.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.BusUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.message.ResultMessageFactory;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    /**
     * Holds requests that arrived while resetCounter was below 1. openArticle creates it lazily,
     * and onDone sets it to null once they are replayed.
     */
    CopyOnWriteArrayList<PendingOpen> bindList;
    /**
     * One WxOpenRequest is shared by all deferred requests and cleared after replay, so a later
     * deferral creates a fresh one.
     */
    AppInitManager.AppInitCallback bindAppInitImp;

    /**
     * Keeps the openId and article id of one deferred request until onDone replays it.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("WXEntryActivity", "onCreate");
        setContentView(R.layout.splash);

        final ZhiyueApplication zyApp = (ZhiyueApplication) getApplication();

        String appId = zyApp.getWxAppId();

        // After the app id is registered, handleIntent gives the launching intent to the SDK,
        // which dispatches to onReq or onResp on this activity.
        wxApi = WXAPIFactory.createWXAPI(this,
                appId, true);
        wxApi.registerApp(appId);
        wxApi.handleIntent(getIntent(), this);
    }

    class WxOpenRequest implements AppInitManager.AppInitCallback {

        /**
         * The activity is held weakly so a pending init callback does not keep it alive; if it has
         * been collected, onDone returns and the queued requests are dropped.
         */
        WeakReference<WXEntryActivity> wxRef;

        public WxOpenRequest(WXEntryActivity mainActivity) {
            this.wxRef = new WeakReference<WXEntryActivity>(mainActivity);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(float percent) {

        }

        @Override
        public void onDone() {
            if (wxRef == null || wxRef.get() == null) {
                Logger.d("WXEntryActivity", "WXOPEN openApp onDone wxRef=null return");
                return;
            }
            if (wxRef.get().bindList == null) {
                Logger.d("WXEntryActivity",
                        "WXOPEN openApp onDone wxRef.get().bindList==null return");
                return;
            }
            ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
            // Still below 1: return while keeping the queue and the callback, so a later onDone
            // can still replay them.
            if(zhiyueApplication.resetCounter.get()<1){
                return;
            }
            if (wxRef.get().bindList != null) {
                // Each replay goes through openArticle, which now opens the article because the
                // counter is at least 1.
                for (PendingOpen pen : wxRef.get().bindList) {
                    wxRef.get().openArticle(pen.getOpenId(), pen.getArticleId());
                }
                // Nulling the queue makes any repeated onDone return early at the bindList check
                // above.
                wxRef.get().bindList = null;
            }
            wxRef.get().bindAppInitImp = null;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d("WXEntryActivity", "onReq WXOPEN");
        // Only show-message requests are acted on; other request types are just logged.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            WXMediaMessage wxMsg = req.message;
            // extInfo is taken as the article id and is later parsed as a long in openArticle.
            WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
            String articleID = obj.extInfo;//获取文章id
            String openId = baseReq.openId;//获取openid
            openArticle(openId, articleID);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.e("WXEntryActivity", "onResp code " + baseResp.errCode + " err str " + baseResp.errStr);

        // 处理小程序相关的回调问题
        if(handleMiniProgramResp(baseResp)) {
            finish();
            return;
        }

        Bundle bundle = new Bundle();

        ShareSNSManager shareSNSManager = ((ZhiyueApplication) getApplication()).getModel()
                .getShareSNSManager();


        // Only share responses carry a transaction id. For other types it stays null, so the
        // share-manager updates below are skipped.
        boolean isShare = (baseResp instanceof SendMessageToWX.Resp);
        String transactionId = null;
        if (isShare) {
            transactionId = ((SendMessageToWX.Resp) baseResp).transaction;
        }

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                // The share manager is updated only for a transaction it already holds. The result
                // passed is -2 here and 0 on success, while a failed send records nothing.
                if (StringUtils.isNotBlank(transactionId) && shareSNSManager.containsShare(transactionId)) {
                    shareSNSManager.setShareResult(transactionId, -2);
                    shareSNSManager.notifyResult(transactionId, -2);
                }
                if (isShare) {
                    ToastUtils.show(this, "您取消了分享");
                }
                break;

            case BaseResp.ErrCode.ERR_SENT_FAILED: // 发送失败
                if (isShare) {
                    ToastUtils.show(this, "分享失败");
                }
                break;

            case BaseResp.ErrCode.ERR_OK: // 成功
                // Every ERR_OK response, share or auth, is read again as a SendAuth.Resp through a
                // Bundle, and its code is passed to setWeiXinToken.
                baseResp.toBundle(bundle);
                SendAuth.Resp resp = new SendAuth.Resp(bundle);
                String code = resp.code;
                ((ZhiyueApplication) getApplication()).getModel().getUserManager()
                        .setWeiXinToken(code);
                if (StringUtils.isNotBlank(transactionId) && shareSNSManager.containsShare(transactionId)) {
                    shareSNSManager.setShareResult(transactionId, 0);
                    shareSNSManager.notifyResult(transactionId, 0);
                }
                if (isShare) {
                    ToastUtils.show(this, "分享成功");
                }
                break;
        }

        // Any auth response with a non-OK errCode, including codes the switch above ignores, is
        // posted on the bus as an AUTHRES message with the errCode as text. A successful auth
        // posts nothing here.
        if (baseResp instanceof SendAuth.Resp) {
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {// 失败
                BusUtil.post(ResultMessageFactory.create(ResultMessageFactory.MessageType.AUTHRES,
                        Vender.WEIXIN_TAG,
                        baseResp.errCode + ""));
            }
        }
        finish();

    }

    public boolean handleMiniProgramResp(BaseResp baseResp) {
        boolean result = false;

        // A single-pass do-while: the result is true only for a mini-program launch response,
        // which makes onResp finish at once.
        do {
            if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
                // 自定义数据
                String extraData = resp.extMsg;

                result = true;
                break;
            }

            break;
        } while (false);

        return result;
    }

    /**
     * 打开文章
     */
    final void openArticle(String openId, String articleID) {
        try {
            Logger.d("WXEntryActivity", "WXOPEN openApp openId : " + openId + "     articleId:" + articleID);
            ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
            // Below 1, the request is queued and the init callback registered, instead of opening
            // the article now.
            if (zhiyueApplication.resetCounter.get()<1) {
                Logger.d("WXEntryActivity", "WXOPEN openApp atomicCount < 1 ");
                if (bindList == null) {
                    bindList = new CopyOnWriteArrayList<PendingOpen>();
                }
                if (bindAppInitImp == null) {
                    bindAppInitImp = new WxOpenRequest(WXEntryActivity.this);
                }
                // addCallback receives the same instance for each deferred request.
                AppInitManager.getInstance().addCallback(bindAppInitImp);
                bindList.add(new PendingOpen(openId, articleID));
                return;
            }

            Logger.d("WXEntryActivity", "WXOPEN openApp new PushVO articleId:" + articleID + "     openId:" + openId);
            PushVO pushVO = new PushVO();
            // The value 16 is used both as the PushVO type and as the PushIntents.create argument,
            // and openId travels in the msg field.
            pushVO.setType(16);
            pushVO.setMsg(openId);
            // A non-numeric article id makes Long.valueOf throw, and the catch below logs it.
            pushVO.setAid(Long.valueOf(articleID));
            Intent intent = PushIntents.create(this,pushVO, 16, 0);
            if (intent != null) {
                Logger.i("WXEntryActivity", "WXOPEN openApp startActivity");
                startActivity(intent);
            }
            // The activity finishes even when create returns null, so an unroutable article
            // closes silently.
            finish();
        } catch (Exception e) {
            Logger.e("WXEntryActivity","WXOPEN openApp error ",e);
        }
    }
}
