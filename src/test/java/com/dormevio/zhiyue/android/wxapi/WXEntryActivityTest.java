/*
 * Feeds WeChat login, share and mini-program answers to the app through AppLauncher.wxAnswer and
 * checks what each one leaves behind. A login code is kept as the WeChat token, and a failed login
 * is posted on the event bus. A share answer reaches the callback for the share with its
 * transaction and shows a toast. Every answer handled here must finish the entry screen.
 */
package com.dormevio.zhiyue.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.message.ResultMessageFactory.ResultMessage;
import com.dormevio.zhiyue.android.utils.share.ShareInfo;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login and share answers, sent as WeChat sends them to the entry it names for this
 * package.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Builds a login answer as WeChat returns it after authorization. wxAnswer delivers it and
     * returns the entry activity that handled it.
     */
    static Activity login(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return AppLauncher.wxAnswer(resp);
    }

    @Test
    public void loginCodeIsKeptAsWechatToken() {
        // errCode 0 marks success, so the code has to be stored.
        Activity entry = login(0, "c0de");
        assertTrue(entry instanceof WXEntryActivity);
        assertEquals("c0de", ZhiyueApplication.getInstance().getModel().getUserManager().getWeiXinToken());
        assertTrue(entry.isFinishing());
    }

    /** Catches the login results posted on the event bus. */
    public static class Results {
        /**
         * The last message received, or null if none was posted.
         */
        ResultMessage last;

        /**
         * greenrobot EventBus calls public methods named onEvent, matched by the type of their
         * parameter.
         */
        public void onEvent(ResultMessage message) {
            last = message;
        }
    }

    @Test
    public void failedLoginIsPostedOnTheBus() {
        Results results = new Results();
        // The default bus is process-wide, so the catcher is registered only around this login.
        // finally unregisters it even when the login throws.
        EventBus.getDefault().register(results);
        try {
            login(-4, null);
        } finally {
            EventBus.getDefault().unregister(results);
        }
        // Checked after unregistering, so the event must already have been delivered while login
        // ran, that is, posted on the calling thread.
        assertEquals(Vender.WEIXIN_TAG, results.last.vender);
        // The error code comes back as its decimal string, so -4 becomes "-4".
        assertEquals("-4", results.last.code);
    }

    @Test
    public void shareAnswerIsReportedToTheSharingScreen() {
        ShareSNSManager shares = ZhiyueApplication.getInstance().getModel().getShareSNSManager();
        ShareInfo share = new ShareInfo("a1", "wx", "hello");
        final ShareInfo[] shared = new ShareInfo[1];
        // The share is registered under transaction "t1", the same value the answer carries, so
        // the manager can find this share.
        shares.add("t1", share);
        shares.setShareCallback(new ShareSNSManager.ShareActionCallback() {
            @Override
            public void onShared(ShareInfo info) {
                shared[0] = info;
            }

            @Override
            public void onFailed(ShareInfo info) {
            }

            @Override
            public void onCanceled(ShareInfo info) {
            }
        });
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.transaction = "t1";
        AppLauncher.wxAnswer(resp);
        // assertSame: the callback must get the very object that was registered, not a copy.
        assertSame(share, shared[0]);
        // A successful share also shows the toast "分享成功".
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The answer from a mini-program WeChat opened closes the blank entry screen. */
    @Test
    public void miniProgramAnswerClosesTheEntry() {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg holds the mini-program's answer text. The entry must finish whatever the text is.
        resp.extMsg = "back";
        Activity entry = AppLauncher.wxAnswer(resp);
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
    }
}
