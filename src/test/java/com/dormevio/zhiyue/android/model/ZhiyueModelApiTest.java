/*
 * Runs ZhiyueModel calls against a BackendServer started on a free loopback port for each test and
 * stopped after it. The tests check both directions: parsed answers and error statuses coming
 * back, and the parameters of the requests the server recorded through getWrites.
 */
package com.dormevio.zhiyue.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.AppSettings;

import backend.BackendServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives ZhiyueModel against the backend stand-in on loopback, with the data in
 * src/test/resources/backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiyueModelApiTest {
    BackendServer server;
    ZhiyueModel model;

    @Before
    public void setUp() throws Exception {
        // The backend data folder is located on the test classpath, so the test does not depend on
        // the working directory.
        File data = new File(getClass().getResource("/backend").toURI());
        // Port 0 lets the server pick a free port; getPort gives the one it actually bound.
        server = new BackendServer(0, data).start();
        Context context = RuntimeEnvironment.getApplication();
        // The model's files directory sits under the application's files dir, which is where it
        // keeps cached answers.
        model = new ZhiyueModel("test", "http://127.0.0.1:" + server.getPort(), "test-agent",
                context.getFilesDir().getAbsolutePath(), "device-1", new BuildInfo(context),
                new AppSettings(context, "test"), false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedLoadParsesItemsFromDataFile() throws Exception {
        assertEquals(2, model.friendNewPosts("", "", "", "").getArticles().size());
    }

    @Test
    public void loginTokenGoesWithLaterRequests() throws Exception {
        // The token the login answer returns must be sent with the comment request that follows
        // it.
        model.login("phone", "13800000000", "secret", false, false);
        model.commentArticle("a1", "u1", "0", "", false, "hello", "", "nick");
        assertEquals("tok-1", server.getWrites("/comment/article").get(0).params.get("token"));
    }

    @Test
    public void errorAnswerRaisesApiRequestException() throws Exception {
        try {
            // The server is expected to answer this path with 404.
            model.getCss();
            fail("a 404 answer must raise ApiRequestException");
        } catch (ApiRequestException expected) {
        }
    }

    @Test
    public void localLoadAfterRemoteComesFromCache() throws Exception {
        assertEquals(2, model.getAppPay(LoadPolicy.REMOTE).size());
        // With the server stopped, the LOCAL load can only succeed from what the REMOTE load
        // cached.
        server.stop();
        assertEquals(2, model.getAppPay(LoadPolicy.LOCAL).size());
    }

    @Test
    public void postReachesServerRecordWithItsParameters() throws Exception {
        model.commentArticle("a1", "u1", "0", "", true, "hello", "p1", "nick");
        BackendServer.Write write = server.getWrites("/comment/article").get(0);
        assertEquals("a1", write.params.get("articleId"));
        assertEquals("hello", write.params.get("content"));
        // The boolean anonymous flag reaches the server as the string "true".
        assertEquals("true", write.params.get("anonymous"));
    }

    @Test
    public void contribMessagePageKeepsMessagesWithoutPost() throws Exception {
        assertEquals(2, model.getContribManagers()
                .queryNewContribMessage(LoadPolicy.REMOTE_ONLY, "u1", null).size());
    }
}
