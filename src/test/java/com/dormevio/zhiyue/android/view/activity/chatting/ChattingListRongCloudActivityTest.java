/*
 * Tests private chats and the conversation list after the app has started from its splash screen,
 * against one backend per class and the IM client the app uses. signIn brings the app to the main
 * screen and signs in. next turns the last Intent a screen started into a created chat screen and
 * runs the main looper until it is idle. The tests chain these steps: profile to chat and back
 * again, or main screen to list to one conversation.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.im.OpenRedPackageMessageExtraMeta;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Chats and the conversation list after the app's own start, against the backend stand-in on
 * src/test/resources/chat and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChattingListRongCloudActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/chat"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** Starts the app to its main screen and signs in. */
    static Activity signIn() throws Exception {
        // The main screen is reached before login, so it starts signed out; the tests use it only
        // as a source of Intents.
        Activity main = follow(startSplash(R.id.bt_consent));
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        return main;
    }

    /** Creates the screen the given one started last and lets it load. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Every screen this helper creates is a ChattingListRongCloudActivity, whatever class the
        // Intent names, so it only fits places where that screen is the one started.
        Activity opened = Robolectric.buildActivity(ChattingListRongCloudActivity.class, intent).setup().get();
        // Idling the main looper runs the callbacks the screen queued during setup, so its
        // messages are on screen before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void privateChatFromProfileKeepsSentMessagesWithSender() throws Exception {
        // openProfile starts the profile through the application context, so its Intent is read
        // from the application's shadow, not from the main screen's.
        ProfileNavigator.openProfile(signIn(), "w7", false);
        Activity profile = Robolectric.buildActivity(OtherUserInfoActivity.class,
                shadowOf(ZhiyueApplication.getInstance()).getNextStartedActivity()).setup().get();
        settle(profile);
        profile.findViewById(R.id.tv_ou_message).performClick();
        Activity chat = next(profile);
        // Each text goes into the first EditText found and is sent with the button that shows the
        // send label; idling after each send lets it be stored before the next one.
        for (String text : new String[] {"Hello Wen", "See you at six"}) {
            ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText(text);
            assertTrue(click(chat.getWindow().getDecorView(), "发送"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Finishing this chat and opening a fresh one from the profile checks that sent messages
        // are kept, not only shown on the screen that sent them.
        chat.finish();

        profile.findViewById(R.id.tv_ou_message).performClick();
        String shown = describe(next(profile));
        // indexOf greater than zero, rather than at least zero, also requires text before the
        // first message; the second check requires the two messages in the order they were sent.
        assertTrue(shown, shown.indexOf("Hello Wen") > 0 && shown.indexOf("See you at six") > shown.indexOf("Hello Wen"));
        // Splitting on the sender label gives one more piece than it has occurrences, so minus one
        // counts them: two messages under their sender give 3 pieces and the expected 2.
        assertEquals(shown, 2, shown.split("Lin Qiao  刚刚").length - 1);
    }

    @Test
    public void messagesTabListsConversationsAndOpensOne() throws Exception {
        Activity main = signIn();
        // The notice the app sends a red packet's sender once the user opened it.
        RongCloudWrapper.sendMessageOpenRedPackage("w8", "Mei Harbour", null,
                new OpenRedPackageMessageExtraMeta("rp1", "Mei Harbour", "w8", "Lin Qiao", "u1"));
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the list with no target id and the messages title; next builds it from the Intent
        // that open starts.
        ChattingListRongCloudActivity.open(main, new ChattingListRongCloudActivity.ChattingArgs(null, "消息", false));
        Activity list = next(main);
        assertTrue(describe(list), describe(list).contains("Mei Harbour"));

        ListView rows = (ListView) find(list.getWindow().getDecorView(), ListView.class);
        int i = 0;
        // Walks the visible rows until one's text1 label shows the sender's name; if none does,
        // getChildAt returns null and the loop fails with an exception instead of ending.
        while (!"Mei Harbour".equals(((TextView) rows.getChildAt(i).findViewById(android.R.id.text1)).getText()
                .toString()))
            i++;
        // performItemClick takes the row view, its position and its id, the same values the list
        // passes to its item listener on a real tap.
        rows.performItemClick(rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
        Activity chat = next(list);
        // The opened chat carries the conversation partner's id as its target extra.
        assertEquals("w8", chat.getIntent().getStringExtra(ChattingListRongCloudActivity.TARGET_ID));
        // The notice is shown by the HTML message provider, under its sender.
        assertNotNull(find(chat.getWindow().getDecorView(), JsWebView.class));
        assertTrue(describe(chat), describe(chat).contains("Lin Qiao  刚刚"));
    }
}
