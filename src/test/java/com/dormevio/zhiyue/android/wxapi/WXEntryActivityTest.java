package com.dormevio.zhiyue.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareInfo;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A WeChat share answer reaches the share it belongs to.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void shareAnswerIsReportedToTheSharingScreen() {
        ShareSNSManager shares = ZhiyueApplication.getInstance().getModel().getShareSNSManager();
        ShareInfo share = new ShareInfo("a1", "wx", "hello");
        final ShareInfo[] shared = new ShareInfo[1];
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
        Robolectric.buildActivity(WXEntryActivity.class, AppLauncher.wxResponse(WXEntryActivity.class, resp)).setup();
        assertSame(share, shared[0]);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
