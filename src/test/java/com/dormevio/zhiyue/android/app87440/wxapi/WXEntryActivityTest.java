package com.dormevio.zhiyue.android.app87440.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.message.ResultMessageFactory.ResultMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat login answers, delivered as the WeChat SDK delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    static Activity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return Robolectric.buildActivity(WXEntryActivity.class, AppLauncher.wxResponse(WXEntryActivity.class, resp))
                .setup().get();
    }

    @Test
    public void loginCodeIsKeptAsWechatToken() {
        Activity entry = answer(0, "c0de");
        assertEquals("c0de", ZhiyueApplication.getInstance().getModel().getUserManager().getWeiXinToken());
        assertTrue(entry.isFinishing());
    }

    /** Catches the login results posted on the event bus. */
    public static class Results {
        ResultMessage last;

        public void onEvent(ResultMessage message) {
            last = message;
        }
    }

    @Test
    public void failedLoginIsPostedOnTheBus() {
        Results results = new Results();
        EventBus.getDefault().register(results);
        try {
            answer(-4, null);
        } finally {
            EventBus.getDefault().unregister(results);
        }
        assertEquals(Vender.WEIXIN_TAG, results.last.vender);
        assertEquals("-4", results.last.code);
    }
}
