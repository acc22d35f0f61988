/*
 * Drives the post editor end to end under Robolectric. The static helpers open
 * TougaoAutoSaveActivity either from a bare host activity or from the main screen's header button.
 * publish then fills the form, replays the preview intent and runs the upload service that preview
 * queued. One BackendServer lives for the whole class and records every write, so tests pick the
 * last write or filter by title rather than assume an empty log. openEditor is public so
 * UploadStatusReceiverTest can reuse it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.widget.MentionPopup;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Writing a post with a picture and sending it, from the home column's post button, against
 * src/test/resources/tougao (whose home column takes posts).
 */
@RunWith(RobolectricTestRunner.class)
public class TougaoActivityTest {
    /**
     * Set once in startBackend and read by the tests to inspect the writes the app sent.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/tougao"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** Logs in and opens the editor as a clip's post entry does (FixNavActivity). */
    public static TougaoAutoSaveActivity openEditor(String clipId) throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        // A bare Activity only serves as the launcher, so the intent TougaoLauncher starts can be
        // captured from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The draft gets the current time as its first argument; the clip id is passed separately,
        // so each test picks the column, such as "c1" or "1".
        TougaoLauncher.launch(home, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null), clipId, "");
        // Robolectric records started activities without launching them, so the captured intent is
        // replayed into a new controller to get the editor it would open.
        return (TougaoAutoSaveActivity) Robolectric.buildActivity(TougaoAutoSaveActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Starts the app, signs in and taps the home column's post button in the header. */
    public static TougaoAutoSaveActivity openFromMainScreen() throws Exception {
        // startSplash gets the consent button id, and follow turns what it returns into the main
        // screen activity used below.
        Activity main = follow(startSplash(R.id.bt_consent));
        settle(main);
        // Login happens after the main screen has settled and before the header tap, so the post
        // button acts for a signed-in user.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        main.findViewById(R.id.ll_header_right_0).performClick();
        return (TougaoAutoSaveActivity) Robolectric.buildActivity(TougaoAutoSaveActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Fills title and text, taps publish and runs the upload the preview starts. */
    public static TougaoPreviewActivity publish(TougaoAutoSaveActivity editor, String title, String text)
            throws Exception {
        editor.titleEdit.setText(title);
        editor.contentEdit.setText(text);
        // Text is set directly on the editor's public fields before the header's right button is
        // tapped; blankTitleIsNotSent shows this tap starts nothing when the title is empty.
        editor.findViewById(R.id.btn_header_right_0).performClick();
        // The preview must be built from the captured intent and set up before runUpload looks for
        // the service it started.
        TougaoPreviewActivity preview = Robolectric.buildActivity(TougaoPreviewActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        runUpload(preview);
        return preview;
    }

    /** Runs the draft upload the screen started (services the main screen started come first). */
    public static void runUpload(Activity screen) throws Exception {
        // Started services are read as one queue, so entries queued earlier, such as the main
        // screen's, are skipped until the VideoDraftUploadService intent comes up; if none is
        // queued, getNextStartedService returns null and the getComponent call fails the test.
        Intent upload;
        do
            upload = shadowOf(screen).getNextStartedService();
        while (!VideoDraftUploadService.class.getName().equals(upload.getComponent().getClassName()));
        // A started service is not run on its own here, so it is created and given one start
        // command by hand, with flags 0 and startId 1.
        Robolectric.buildService(VideoDraftUploadService.class, upload).create().startCommand(0, 1);
        settle(screen);
    }

    @Test
    public void postWithPictureReachesBackend() throws Exception {
        TougaoAutoSaveActivity editor = openFromMainScreen();
        // A three-byte file in the editor's cache dir is enough for the picker result; the test
        // never reads its contents.
        File picture = new File(editor.getCacheDir(), "p1.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        GridView grid = editor.findViewById(R.id.grid_post_img);
        // Cell 0 of the image grid is built straight from the adapter and clicked; the dialog it
        // opens is read next.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Item 1 of that dialog is the choice that sends the ACTION_PICK request asserted below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivering the file URI as an OK result for the pick request adds the picture to the
        // draft.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        TougaoPreviewActivity preview = publish(editor, "Lost cat", "Grey, near the bridge");
        // No other test of the class attaches a picture, so exactly one image upload is expected
        // whatever order JUnit runs the tests in.
        assertEquals(1, server.getWrites("/upload/image").size());
        List<BackendServer.Write> posts = server.getWrites("/post/article");
        // The last article write belongs to this post, since other tests of the class may have
        // posted earlier.
        Map<String, String> post = posts.get(posts.size() - 1).params;
        assertEquals(post.toString(), "Lost cat", post.get("title"));
        // The image id returned by the upload appears in the content as an [image=...] marker
        // followed by a newline, and again on its own in images.
        assertEquals("Grey, near the bridge [image=img-7]\n", post.get("content"));
        assertEquals("img-7", post.get("images"));
        assertEquals("1", post.get("clipId"));
        // describe(preview) is also the failure message, so a miss prints the screen's text.
        assertTrue(describe(preview), describe(preview).contains("发送成功"));
    }

    /** Typing "@" in the text lists the user's friends; a tap on one mentions them. */
    @Test
    public void atListsFriends() throws Exception {
        TougaoAutoSaveActivity editor = openFromMainScreen();
        // append adds the '@' at the end of the text, as typing would.
        editor.contentEdit.append("@");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof MentionPopup);
        // The popup is checked for its type at once, but its friend list is read only after
        // settle.
        settle(editor);
        // find searches the popup's own window, not the editor's.
        ListView friends = (ListView) find(popup.getWindow().getDecorView(), ListView.class);
        assertEquals(2, friends.getAdapter().getCount());
        // Each adapter row is a plain TextView holding the friend's name.
        View first = friends.getAdapter().getView(0, null, friends);
        assertEquals("Lin Qiao", ((TextView) first).getText().toString());
        first.performClick();
        assertTrue(editor.contentEdit.getText().toString(), editor.contentEdit.getText().toString().contains("Lin Qiao"));
        // Besides inserting the name, the tap also closes the popup.
        assertTrue(!popup.isShowing());
    }

    @Test
    public void blankTitleIsNotSent() throws Exception {
        TougaoAutoSaveActivity editor = openEditor("c1");
        editor.contentEdit.setText("text only");
        editor.findViewById(R.id.btn_header_right_0).performClick();
        // With no title the publish tap starts no activity, so the preview never opens.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    /** A preview rebuilt from saved state (e.g. after a rotation) does not post the draft again. */
    @Test
    public void rebuiltPreviewPostsOnce() throws Exception {
        TougaoPreviewActivity preview = publish(openEditor("1"), "Stray dog", "Brown, by the school");
        // A second preview is built from the same intent with a non-null saved-state Bundle, so
        // its onCreate sees saved state as a recreated activity would.
        Robolectric.buildActivity(TougaoPreviewActivity.class, preview.getIntent()).setup(new Bundle());
        // Every upload service queued by either preview is run, with startId 2, so a second post
        // would reach the backend; other services are skipped.
        for (Intent started; (started = shadowOf(preview).getNextStartedService()) != null; )
            if (VideoDraftUploadService.class.getName().equals(started.getComponent().getClassName()))
                Robolectric.buildService(VideoDraftUploadService.class, started).create().startCommand(0, 2);
        settle(preview);
        // Filtering by title keeps article writes from other tests out of the count.
        assertEquals(1, server.getWrites("/post/article").stream()
                .filter(post -> "Stray dog".equals(post.params.get("title"))).count());
    }
}
