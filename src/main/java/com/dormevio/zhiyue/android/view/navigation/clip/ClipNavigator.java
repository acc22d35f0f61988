/*
 * Opens columns and menu destinations from a given activity. openClip is the core: it ignores null
 * and the current column. Otherwise it either asks a FixNavActivity to switch its navigation to
 * the column, or starts FixNavActivity with the column under the extra TAG_CLIP_META. The
 * navigate, open, openInnerPage, openOuterPage, openAppDownload and openClipWithLink paths all end
 * in openClip, while the other methods start specific screens.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingListRongCloudActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.ClipNavController;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.search.NewSearchActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.navigation.NavigationCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * Opens columns and the menu's pages from a screen. A column opens as the clip feed of the main
 * screen's feed tab; from other screens the one main screen is brought up and opens it.
 */
public class ClipNavigator {
    public static final int CODE_DEFAULT = 0;
    public static final int CODE_SPECIAL = 1;
    public static final int OPTION_DEFAULT = 0;
    public static final int OPTION_ALTERNATE = 1;
    public static final int DEFAULT_STYLE = 0;
    public static final int MODE_DIRECT = 1;
    public static final int REQUEST_CODE = 21;

    final Activity activity;
    final NavigationCallback host;
    /** Request codes: chat, post, publish, menu, login, vip, order, other. */
    final int[] requestCodes;
    int enterCode = CODE_DEFAULT;
    int openCode = CODE_DEFAULT;
    int openMode = OPTION_DEFAULT;
    int viewMode = OPTION_DEFAULT;
    String currentClipId;
    String jumpClipId;

    /**
     * requestCodes is kept exactly as passed. openRecommend reads index 0, so callers that reach
     * it must pass at least one code.
     */
    public ClipNavigator(Activity activity, NavigationCallback host, int... requestCodes) {
        this.activity = activity;
        this.host = host;
        this.requestCodes = requestCodes;
    }

    public void setEnterCode(int enterCode) {
        this.enterCode = enterCode;
    }

    public void setOpenCode(int openCode) {
        this.openCode = openCode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /** The column the screen shows now; opening it again does nothing. */
    public void setCurrentClip(String clipId) {
        currentClipId = clipId;
    }

    /** The column a notice asks to open once the feed is loaded. */
    public void setJumpClipId(String clipId) {
        jumpClipId = clipId;
    }

    /** Parameters of the score mall link: the app id. */
    public String getMallParam() {
        // Reads the app id from the application on each call instead of storing it.
        return ZhiyueApplication.getInstance().getAppId();
    }

    public void navigate(ClipMeta clip, boolean animate) {
        openClip(clip, animate);
    }

    public void open(ClipMeta clip, boolean animate) {
        openClip(clip, animate);
    }

    public void openClip(ClipMeta clip, boolean animate) {
        // getId must be non-null for any non-null clip, since equals is called on it. A null
        // currentClipId never matches, so nothing is skipped until setCurrentClip has been called.
        if (clip == null || clip.getId().equals(currentClipId))
            return;
        if (activity instanceof FixNavActivity) {
            FixNavActivity main = (FixNavActivity) activity;
            // The selected navigation item's type becomes switchNav's first argument, with 25 used
            // when nothing is selected.
            ClipNavController.ClipItem selected = main.getClipNavController().getSelectedItem();
            // The new navigation item has type 7 and the column's name as its label.
            main.switchNav(selected == null ? 25 : selected.getType(), new ClipNavController.ClipItem(7, clip.getName()), clip);
        } else {
            // the one main screen (singleTask) takes the column in onNewIntent
            activity.startActivity(new Intent(activity, FixNavActivity.class).putExtra("TAG_CLIP_META", clip));
        }
    }

    /** Opens the column with the link's data added to its feed parameters, on a copy of the column. */
    public void openClipWithLink(ClipMeta clip, boolean animate, LinkHandler.LinkInfo linkInfo) {
        try {
            // The JSON round trip builds a separate ClipMeta, so the params set below don't change
            // the caller's clip.
            ClipMeta linked = JsonUtils.fromJson(JsonSerializer.toJson(clip), ClipMeta.class);
            // The TreeMap keeps keys sorted. The column's own params go in first and the link data
            // second, so link values win on a shared key; for example, column {a=1, b=2} and link
            // {b=9} give {a=1, b=9}.
            Map<String, String> params = new TreeMap<String, String>();
            if (clip.getParams() != null)
                params.putAll(clip.getParams());
            params.putAll(linkInfo.getLinkData());
            linked.setParams(params);
            clip = linked;
        } catch (Exception e) {
        }
        // Reached with the copy when the merge succeeded. If copying or merging threw, clip is
        // still the original and the column opens without the link data.
        openClip(clip, animate);
    }

    public void openInnerPage(ClipMeta clip, boolean animate) {
        openClip(clip, animate);
    }

    public void openOuterPage(ClipMeta clip, boolean animate) {
        openClip(clip, animate);
    }

    public void openAppDownload(String itemId, String name) {
        // If the lookup yields null, openClip returns without opening anything.
        openClip(ZhiyueApplication.getInstance().getModelDelegate().getAppClips().getClip(itemId), true);
    }

    public void openContribution(ClipMeta clip, boolean hasUnread) {
        // Each call builds a new draft stamped with System.currentTimeMillis() and passes the
        // column's id as the second launch argument.
        TougaoLauncher.launch(activity, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null),
                clip.getId(), "");
    }

    public void openNewPost() {
        // Same draft as openContribution, but with an empty column id.
        TougaoLauncher.launch(activity, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null), "", "");
    }

    /** The type-6 column: the chat list under that column's name, for the chat request code. */
    public void openRecommend(Object args) {
        String title = ZhiyueApplication.getInstance().getModelDelegate().getAppClips().getChattingTitle();
        // The title comes from the column list's chatting title. requestCodes[0] is the chat code,
        // by the order given on the field.
        ChattingListRongCloudActivity.openList(activity, title, requestCodes[0]);
    }

    /** The type-20 column: its feed on the main screen. */
    public void openNews(Object args) {
        // Walks the columns in order and acts only on the first one with column type 20; if no
        // column has that type, nothing happens.
        for (ClipMeta clip : ZhiyueApplication.getInstance().getModelDelegate().getAppClips()) {
            if (clip.getColumnType() != 20)
                continue;
            // Mirrors openClip's main-screen branch, but with item type 20 and without the
            // current-column check. From any other screen it falls back to openClip.
            if (activity instanceof FixNavActivity) {
                FixNavActivity main = (FixNavActivity) activity;
                ClipNavController.ClipItem selected = main.getClipNavController().getSelectedItem();
                main.switchNav(selected == null ? 25 : selected.getType(), new ClipNavController.ClipItem(20, clip.getName()), clip);
            } else {
                openClip(clip, true);
            }
            return;
        }
    }

    public void openSearch() {
        NewSearchActivity.start(activity, null, null);
    }

    public void openSettings() {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    public void openLogin() {
        VipLoginActivity.start(activity);
    }

    public void openUserCenter(Object args) {
        // This method and openIdentityVerification both start VipCenterActivity with a plain
        // intent.
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
    }

    public void openIdentityVerification() {
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
    }

    public void openExpert() {
        activity.startActivity(new Intent(activity, ExpertActivity.class));
    }
}
