/*
 * Opens a message's article list as a push does, with only a message id in the intent. It checks
 * that the id is sent to the server and that the answer fills both the title and the list.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A message's article list as a push opens it (MsgListActivity.startWithMsgId), against
 * src/test/resources/msglist.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {
    /**
     * Kept for reading the /group/msg writes it recorded.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/msglist"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void messageArticlesAreListed() throws Exception {
        // MSG_ID 42 is the only input; everything the screen shows comes from the server's answer
        // to it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class)
                .putExtra("MSG_ID", "42");
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        settle(list);
        // The message id goes out as the ip parameter of the /group/msg request.
        assertEquals("42", server.getWrites("/group/msg").get(0).params.get("ip"));
        // The screen title is taken from the answer, not from the intent.
        assertEquals("Weekly digest", ((TextView) list.findViewById(R.id.tv_amw_title)).getText().toString());
        assertTrue(describe(list), describe(list).contains("Morning market opens on the river bank"));
    }
}
