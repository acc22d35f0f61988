/*
 * Signs in and sends one private message each to u8 and u9, so the chat client holds a
 * conversation with both. It then opens the job board and switches to its message tab. Against the
 * jobboard data folder, only u9 may be listed. The backend starts once for the class.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message tab of the job board: of the user's chats only those with job contacts are listed,
 * against src/test/resources/jobboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhipinMessageFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/jobboard"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void onlyJobContactsAreListed() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        // Sending a message with no content and no callbacks is enough to create a conversation
        // with each target.
        for (String target : new String[] {"u8", "u9"})
            RongIMClient.getInstance().sendMessage(Message.obtain(target, Conversation.ConversationType.PRIVATE, null),
                    null, null, null);
        Activity main = Robolectric.buildActivity(ZhipinMainActivity.class).setup().get();
        settle(main);
        // click finds the view showing the "消息" tab text and reports whether it clicked anything,
        // so a missing tab fails here.
        assertTrue(click(main.getWindow().getDecorView(), "消息"));
        settle(main);
        String shown = describe(main);
        // u9 must appear and u8 must not, so neither an empty list nor an unfiltered one passes.
        assertTrue(shown, shown.contains("u9") && !shown.contains("u8"));
    }
}
