/*
 * Each test opens the in-app browser on a page from the jump data folder and hands its web view
 * client a /jsapi/jump/<type>/1 link, as if the link were tapped. It then follows the screen that
 * opens and inspects it. Saved profile edits are read as the newest write to /user/update. The
 * region test sets a fixed location on LocationManagerProxy and clears it in finally, so no later
 * test inherits that location.
 */
package com.dormevio.zhiyue.android.view.commen;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account links of an in-app page (/jsapi/jump/<type>/<value>) against src/test/resources/jump:
 * the region list, the avatar and birthday editors and who viewed me.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLinkJumpTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/jump"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void signIn() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    /** Opens an in-app page, taps its link jump/<type>/1 and creates the screen it opens. */
    static Activity jump(String type) throws Exception {
        // Links have to point at the running server's actual port.
        String host = "http://127.0.0.1:" + server.getPort();
        Activity page = Robolectric.buildActivity(SimpleBorwser.class, SimpleBorwser.newIntent(
                RuntimeEnvironment.getApplication(), "", host + "/web/me.html", 0, null)).setup().get();
        WebView web = page.findViewById(R.id.inter_web);
        // Calling shouldOverrideUrlLoading directly stands in for the page navigating. The app
        // takes over the jump path and starts a screen in place of loading it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host + "/jsapi/jump/" + type + "/1");
        Activity opened = AppLauncher.follow(page);
        settle(opened);
        return opened;
    }

    /**
     * The parent of the text view holding the given text, that is, its list or form row.
     */
    static View rowOf(Activity screen, String text) {
        return (View) findText(screen.getWindow().getDecorView(), text).getParent();
    }

    /**
     * Takes the last write, the newest. With no writes, get(-1) throws IndexOutOfBoundsException.
     */
    static Map<String, String> lastUpdate() {
        List<BackendServer.Write> writes = server.getWrites("/user/update");
        return writes.get(writes.size() - 1).params;
    }

    @Test
    public void regionLinkListsNearbyRegionsWithTheUsersMarked() throws Exception {
        // The list of nearby regions is built around this fix at 30.1, 120.2.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.1);
        fix.setLongitude(120.2);
        LocationManagerProxy.setLocation(fix);
        try {
            Activity list = jump("region");
            // Only the user's own region, East Gate, shows the check mark. West Lake, also listed,
            // does not.
            assertEquals(View.VISIBLE, rowOf(list, "East Gate").findViewById(R.id.image_checked).getVisibility());
            assertEquals(View.GONE, rowOf(list, "West Lake").findViewById(R.id.image_checked).getVisibility());
        } finally {
            LocationManagerProxy.setLocation(null);
        }
    }

    /** The picked picture is cropped, uploaded and made the avatar, which the screen then shows. */
    @Test
    public void avatarLinkUploadsThePickedPicture() throws Exception {
        Activity info = jump("avatar");
        // Item 1 of the avatar dialog is the choice that opens a picture picker, so an ACTION_PICK
        // request has to follow.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(info.getCacheDir(), "me.jpg");
        // The picture's content is never decoded here. The test only checks that its Uri reaches
        // the crop request.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Handing the picked file back must make the screen start a crop request on that same Uri.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picture), crop.getData());
        // The crop result carries a 120 by 120 bitmap under the "data" extra.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        settle(info);
        // Exactly one upload must follow, and then a profile update naming the new key "av-2".
        assertEquals(1, server.getWrites("/upload/image").size());
        assertEquals("av-2", lastUpdate().get("avatarFilekey"));
        ImageView avatar = (ImageView) AppLauncher.find(rowOf(info, "头像"), ImageView.class);
        // The old avatar (a0) is not served: a picture shows only once the new one (av-2) loads.
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void birthLinkSavesThePickedDate() throws Exception {
        Activity info = jump("birth");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 4 is May. The saved date is month plus one
        // and the day, without the year: 1990, 4, 21 gives "5-21".
        picker.updateDate(1990, 4, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(info);
        assertEquals("5-21", lastUpdate().get("date"));
        // The birthday row shows its label, four spaces and then the date.
        assertTrue(describe(info), describe(info).contains("生日    5-21"));
    }

    @Test
    public void whoViewMeLinkListsTheViewers() throws Exception {
        Activity viewers = jump("whoviewme");
        String shown = describe(viewers);
        // In describe's text, each viewer appears as a name line followed by an area line indented
        // two spaces.
        assertTrue(shown, shown.contains("tv_name: Chen Mo\n  tv_area: West Lake"));
        assertTrue(shown, shown.contains("tv_name: Wu Yan\n  tv_area: East Gate"));
        // The end of the list loads the page at the answer's cursor.
        LoadMoreListView list = (LoadMoreListView) AppLauncher.find(viewers.getWindow().getDecorView(),
                LoadMoreListView.class);
        // Called directly, in place of scrolling to the end, to start loading the next page.
        list.onLastItemVisible();
        settle(viewers);
        // Read from the list, whose third row may lie below the screen
        ListView rows = list.getListView();
        // getItemAtPosition counts header rows, so the third viewer sits at the header count plus
        // 2. That is the first viewer from the second page.
        assertEquals("Zhou Ping", ((UserFollowMeta) rows.getItemAtPosition(rows.getHeaderViewsCount() + 2)).getName());
    }
}
