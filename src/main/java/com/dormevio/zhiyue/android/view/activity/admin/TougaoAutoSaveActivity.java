/*
 * Drives the screen for writing a post in one clip: title, text with mentions, images, a parsed
 * web link and an optional contact. On start the views are bound, then filled from a
 * saved-instance bundle or from a draft loaded by the id in the launch intent, and the clip's name
 * and sub type set the label and hints. A `SavedDraft` row in `DraftStore` keeps a snapshot of the
 * shared `draft` object. `onSaveInstanceState` writes it on a background thread, and
 * `ActivityHandler` takes a stored row back as message 1. Publishing either validates and rebuilds
 * `draft` from the views before handing it to a lazily made `DraftPublisher`, or passes `draft` to
 * `VideoDraftUploadService` and opens a preview two seconds later. Lifecycle methods pair the
 * broadcast receiver, keyboard watcher, location helper and delayed tasks so each is released.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.clipboard.ClipboardReader;
import com.dormevio.zhiyue.android.db.dao.DraftStore;
import com.dormevio.zhiyue.android.db.entity.SavedDraft;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.carpool.OpenNotificationClickListener;
import com.dormevio.zhiyue.android.view.activity.video.KeyboardHeightWatcher;
import com.dormevio.zhiyue.android.view.task.ContactService;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.dormevio.zhiyue.android.view.widget.LinkPreviewView;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * The fields `draft`, `originalDraft`, `imageAdapter`, `contactMode`, `name`, `address`, `tel`,
 * `app` and the editor views used below are not declared here and come from `BaseTougaoActivity`.
 */
public class TougaoAutoSaveActivity extends BaseTougaoActivity {

    private DraftApi draftApi;
    private ZhiyueModel zhiyueModel;
    /**
     * Sub type of the current clip, set by `applyClipHint`. The values 9 and 8 pick the content
     * hint and turn on the notification-banner check in `onResume`. It stays 0 when no clip is
     * found.
     */
    int sub;
    AppSettings userSettings;
    private ViewGroup albumLayout;
    private ViewGroup linkSelectLayout;
    private ViewGroup linkInputLayout;
    LinkPreviewView linkPreview;
    private View openNotificationLayout;
    /**
     * Read from the launch intent in `initData`. `restoreSavedDraft` can replace it with the
     * stored row's clip. It is the key `saveDraftToDb` deletes by.
     */
    String clipId;
    private DraftPublisher publisher;
    String userId = "";
    /**
     * Set only by `ActivityHandler`, and only for a stored row that has at least one of title,
     * content, images, link URL or contact name filled in.
     */
    SavedDraft savedDraft;
    ActivityHandler handler;
    /* package */ DraftStore draftStore;
    Dialog dialog;
    /**
     * Becomes true once `ActivityHandler` accepts a stored row. It then makes `saveDraftToDb`
     * delete the clip's existing row before saving, and makes `buildDraftFromViews` mark the draft
     * as saved.
     */
    private boolean isSavedDB;
    /**
     * Runs the delayed preview navigation from `publishArticle`. `onDestroy` clears it so that
     * task cannot fire after the screen is gone.
     */
    private Handler mHandler = new Handler();
    LocationHelper locationHelper;
    ChoiceLocationView locationView;
    boolean autoSaveEnabled = false;

    /**
     * Made lazily by `showVideoPanel` and removed by `hideVideoPanel` and `onDestroy`. A null
     * value means no keyboard watcher is attached.
     */
    KeyboardHeightWatcher videoPopup;
    KeyboardHeightWatcher.KeyboardHeightListener videoPopupCallback;

    /**
     * Created with the activity, registered in `onResume`, and unregistered then nulled in
     * `onPause`. `registerUiReceiver` makes a new one when it is null, so each pause and resume
     * pair registers exactly one receiver.
     */
    BroadcastReceiver uiUpdateReceiver = new UploadStatusReceiver(this);

    /**
     * A static nested handler that stores the screen as a plain `Activity` and casts it. It
     * therefore only works when built with a `TougaoAutoSaveActivity`, as `onInit` does.
     */
    static class ActivityHandler extends Handler {

        Activity activity;

        public ActivityHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only `what` 1 is handled; any other message is ignored.
            switch (msg.what) {
            case 1:
                SavedDraft savedDraft = (SavedDraft) msg.obj;
                // A row whose only filled field is, for example, `contactAddress` counts as empty
                // here and is ignored completely.
                if (StringUtils.isNotBlank(savedDraft.title)
                        || StringUtils.isNotBlank(savedDraft.content)
                        || StringUtils.isNotBlank(savedDraft.imagesJson)
                        || StringUtils.isNotBlank(savedDraft.linkUrl)
                        || StringUtils.isNotBlank(savedDraft.contactName)) {
                    ((TougaoAutoSaveActivity) activity).isSavedDB = true;
                    ((TougaoAutoSaveActivity) activity).savedDraft = savedDraft;
                    // Rows with `saveType` "1" or "3" are remembered and mark `isSavedDB`, but do
                    // not refill the views. `saveDraftToDb` writes "3", so rows made by this
                    // screen take this path.
                    if (!StringUtils.equals(savedDraft.saveType, "1") && !StringUtils.equals(savedDraft.saveType, "3"))
                        ((TougaoAutoSaveActivity) activity).restoreSavedDraft();
                }
                break;
            }
        }
    }


    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // The layout must be set before `setTitleBarVisible`, `findViewById` and `bindViews` reach
        // into it.
        setContentView(R.layout.activity_column_post);

        setTitleBarVisible(false);

        openNotificationLayout = findViewById(R.id.ll_acp_open_notification);

        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
        // The handler is created before the views and data are set up, so a message that arrives
        // later can call `restoreSavedDraft` on bound views.
        handler = new ActivityHandler(this);
        bindViews();
        // Must run after `bindViews`, because it writes into the editors, and before
        // `checkContribution`, which reads `clipId` and `draft`.
        initData(savedInstanceState);

        setupLocation();

        showTooFastToast();
        checkContribution();
    }

    private void setupLocation() {
        // The location picker is shown, and location started, only when the model reports a city
        // app; otherwise `locationView` stays null.
        if (ZhiyueApplication.getInstance().getModelDelegate().isCity()) {
            locationView = (ChoiceLocationView) findViewById(R.id.clv_acp);
            locationView.setVisibility(View.VISIBLE);
            startLocation();
        }
    }

    private void showTooFastToast() {
        // Only warns while an upload is running; it does not stop the screen from opening.
        if (VideoDraftUploadService.isUploading()) {
            ToastUtils.show(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
        }
    }

    public void checkContribution() {
        // Skipped for anonymous users and for drafts that already carry an item id.
        if (!zhiyueModel.isUserAnonymous()) {
            if (!(draft != null && StringUtils.isNotBlank(draft.getItemId()))) {
                zhiyueModel.canContrib(this, clipId, new AutoSaveResponseHandler(this));
            }
        }
    }

    public void showVideoPanel() {
        final String userId = zhiyueModel.getUserId();
        final AppSettings settings = app.getSettings();
        // The hidden state is stored per user id in the app settings.
        boolean hide = settings.isClipPanelHidden(userId);

        View fixed = findViewById(R.id.cp_acp_fixed);
        View flow = findViewById(R.id.cp_acp_flow);
        if (hide) {
            hideVideoPanel();
        } else {
            fixed.setVisibility(View.VISIBLE);
            // The fixed and the flowing panel each get their own open and close listeners. The
            // close listeners receive the settings and user id.
            fixed.setOnClickListener(new CarpoolHelperClickListener(this));
            fixed.findViewById(R.id.iv_vct_close)
                    .setOnClickListener(new UserUnbindClickListener(this, settings, userId));

            flow.setOnClickListener(new CarpoolHelperEntryClickListener(this));
            flow.findViewById(R.id.iv_vct_close)
                    .setOnClickListener(new UserRemoveClickListener(this, settings, userId));


            // The watcher is created once and reused by later calls, so repeated resumes do not
            // stack keyboard listeners.
            if (videoPopup == null) {
                videoPopup = new KeyboardHeightWatcher(this);
                videoPopupCallback = new VideoPanelSwitchListener(this, flow, fixed);
                videoPopup.setKeyboardListener(videoPopupCallback);
            }
        }
    }

    public void hideVideoPanel() {
        View fixed = findViewById(R.id.cp_acp_fixed);
        View flow = findViewById(R.id.cp_acp_flow);

        // Removed and nulled, so the next `showVideoPanel` call builds a fresh watcher.
        if (videoPopup != null) {
            videoPopup.remove();
            videoPopup = null;
        }
        fixed.setVisibility(View.GONE);
        flow.setVisibility(View.GONE);
    }

    private void updateClipPlugin() {
        String clipPlugin = zhiyueModel.getClipPlugin(clipId);
        // A blank plugin leaves the panels as they are. "pinche" shows them, and any other value
        // hides them.
        if (StringUtils.isBlank(clipPlugin))
            return;
        switch (clipPlugin) {
        case "pinche":
            showVideoPanel();
            break;
        default:
            hideVideoPanel();
            break;
        }
    }

    private void bindViews() {
        scrollView = (VerticalScrollView) findViewById(R.id.body);
        titleEdit = (AutoHideSoftInputEditView) findViewById(R.id.post_title);
        contentEdit = (MentionEditText) findViewById(R.id.post_content);
        imageGrid = (GridView) findViewById(R.id.grid_post_img);
        contentLabel = (TextView) findViewById(R.id.header_title);
        contactLayout = (ViewGroup) findViewById(R.id.text_insert_contact);
        contactSwitch = (SwitchButton) findViewById(R.id.sv_acp_contact);
        contactButton = (TextView) findViewById(R.id.tv_acp_add);
        albumLayout = (ViewGroup) findViewById(R.id.rl_lpeb_album);
        linkSelectLayout = (ViewGroup) findViewById(R.id.rl_lpeb_link);
        linkInputLayout = (ViewGroup) findViewById(R.id.rl_acp_link);
        // The preview draws into `linkInputLayout`, which is shown whenever a link is set or being
        // parsed.
        linkPreview = new LinkPreviewView(getActivity(), linkInputLayout);

        // Caps the title at 60 characters.
        IntentUtils.limitLength(titleEdit, 60);
        albumLayout.setOnClickListener(new ModeSwitchClickListener(this));
        linkSelectLayout.setOnClickListener(new AnonymousToggleClickListener(this));

        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        contactSwitch.setOnCheckedChangeListener(new AutoSaveContactCheckedListener(this));
    }

    private void initData(Bundle savedInstanceState) {
        app = ZhiyueApplication.getInstance();
        clipId = TougaoLauncher.getClipId(getIntent());
        userSettings = ZhiyueApplication.getInstance().getSettings();

        userId = zhiyueModel.getUserId();
        draftStore = new DraftStore(getApplicationContext(), userId);
        draftApi = new DraftApi(new JsonUtils());
        setupAdapterWithType(new AutoSaveEmptyListener(this), clipId);
        // Resets the contact to off and empty before any draft is loaded; a restored draft's
        // contact then overrides it.
        updateContact(false, "", "", "");

        // A saved-instance bundle takes precedence over the intent's draft id, so a recreated
        // screen does not reload from the API.
        if (savedInstanceState != null) {
            restoreDraftFromBundle(savedInstanceState);
        } else {
            if (getIntent() != null) {
                loadDraftFromIntent();
            }
        }
        // Runs after draft loading. It uses only the intent's clip and tag, not the draft.
        applyClipHint();

        // When the draft already has a contact name the switch is turned on. Otherwise the contact
        // is fetched through `ContactService` and handled by its callback.
        if (draft != null && draft.getContact() != null && !StringUtils.isBlank(draft.getContact().getName())) {
            if (draft != null && draft.getContact() != null && StringUtils.isNotBlank(draft.getContact().getName())) {
                contactSwitch.setChecked(true);
            }
        } else {
            ContactService loader = new ContactService(zhiyueModel);
            loader.loadContact(new AutoSaveContactLoadCallback(this));
        }

        findViewById(R.id.btn_acp_open_notification).setOnClickListener(new OpenNotificationClickListener(this));
    }

    private void restoreDraftFromBundle(Bundle savedInstanceState) {
        // The key must match the one written in `onSaveInstanceState`. A missing or null entry
        // leaves the views untouched.
        draft = (TougaoDraft) savedInstanceState.getSerializable("draft_in_bundle");
        if (draft != null) {
            if (StringUtils.isNotBlank(draft.getTitle())) {
                titleEdit.setText(draft.getTitle());
            }
            if (StringUtils.isNotBlank(draft.getPostText())) {
                // Text is set without at-users here, unlike `loadDraftFromIntent`, which passes
                // the draft's at-user list to the mention editor.
                contentEdit.setText(draft.getPostText());
            }
            if (draft.getImages() != null && draft.getImages().size() > 0) {
                imageAdapter.setImageInfos(draft.getImages());
                imageAdapter.refresh();
            }
            if (draft.getItemLink() != null) {
                ItemLink linkInfo = draft.getItemLink();
                linkPreview.setLink(linkInfo.getLinkTitle(), linkInfo.getLinkUrl());
                linkPreview.setPic(linkInfo.getLinkImg());
                linkPreview.setLinkType(linkInfo.getLinkType());
                linkInputLayout.setVisibility(View.VISIBLE);
            }
            if (draft.getContact() != null) {
                Contact contact = draft.getContact();
                updateContact(true, contact.getName(), contact.getAddress(), contact.getPhone());
            }
        }
    }

    final void showLinkInputDialog(String suggest) {
        // The dialog opens with the suggested text already filled in. No cancel callback is
        // passed.
        CuttDialogs.showCancelConfirmDialog(getActivity(), "输入网页链接", suggest, new LinkInputCallback(this), null);
    }

    private void applyClipHint() {
        if (StringUtils.isNotBlank(clipId) && zhiyueModel != null) {
            if (null != zhiyueModel.getAppClips()) {
                ClipMeta clip = zhiyueModel.getAppClips().getClip(clipId);
                if (clip != null) {
                    String cName = clip.getName();
                    String tagId = TougaoLauncher.getTagId(getIntent());
                    if (StringUtils.isNotBlank(tagId)) {
                        ClipMeta.Tag tag = clip.getTag(tagId);
                        if (tag != null) {
                            // For example, clip name "A" and tag name "B" give the label "A-B". An
                            // unknown tag id keeps just "A".
                            cName = cName + "-" + tag.getName();
                        }
                    }
                    contentLabel.setText(cName);
                    sub = clip.getSub();
                    if (sub == 9) {
                        contentEdit.setHint("请输入内容,有薪资范围和工作地点的招聘帖回复的人更多~");
                    } else if (sub == 8) {
                        contentEdit.setHint("请输入内容,数据表明带价格和联系方式的二手帖成交更快噢~");
                    }
                }
            }
        }
    }

    private void loadDraftFromIntent() {
        // With a blank draft id nothing is loaded and `draft` keeps its inherited value.
        String draftId = TougaoLauncher.getDraftId(getIntent());
        if (StringUtils.isNotBlank(draftId)) {
            try {
                // `loadDraft` can throw `ApiRequestException`. The catch below only prints it,
                // leaving whatever was set before the failure.
                draft = draftApi.loadDraft(draftId);
                if (draft != null) {
                    if (draft.isFromArticleDetailEdit()) {
                        // A second load gives the baseline that `prepareDraft` compares against
                        // through `hasChanges` for article edits.
                        originalDraft = draftApi.loadDraft(draftId);
                    }
                    if (StringUtils.isNotBlank(draft.getTitle())) {
                        titleEdit.setText(draft.getTitle());
                    }
                    if (StringUtils.isNotBlank(draft.getPostText())) {
                        List<AtUser> atUsers = draft.getAtUsers();
                        ((MentionEditText) contentEdit).setText(draft.getPostText(), atUsers);
                    }
                    if (draft.getImages() != null && draft.getImages().size() > 0) {
                        imageAdapter.setImageInfos(draft.getImages());
                        imageAdapter.refresh();
                    }
                    if (draft.getItemLink() != null) {
                        ItemLink linkInfo = draft.getItemLink();
                        linkPreview.setLink(linkInfo.getLinkTitle(), linkInfo.getLinkUrl());
                        linkPreview.setPic(linkInfo.getLinkImg());
                        linkPreview.setLinkType(linkInfo.getLinkType());
                        linkInputLayout.setVisibility(View.VISIBLE);
                    }
                    if (draft.getContact() != null) {
                        Contact contact = draft.getContact();
                        updateContact(true, contact.getName(), contact.getAddress(), contact.getPhone());
                    }
                    /** 没有发布内容也没有图片 */
                    if (StringUtils.isBlank(draft.getTitle()) && StringUtils.isBlank(draft.getPostText())
                            && draft.getImages() == null && draft.getItemLink() == null && draft.getContact() == null) {
                        originalDraft = null;
                        new Thread(new ClipLoadRunnable(this)).start();
                    }
                }
                // The intent's tag id is applied to any loaded draft, empty or not.
                if (draft != null && TougaoLauncher.hasTagId(getIntent())) {
                    String tagId = TougaoLauncher.getTagId(getIntent());
                    draft.setTagId(tagId);
                }
            } catch (ApiRequestException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void prepareDraft() {
        // When validation fails nothing is built or published.
        if (validateInput()) {
            draft = buildDraftFromViews();
            // Edits of an existing article are published only when `hasChanges` reports a change.
            // Otherwise a message explains that an unedited article cannot be republished.
            if (originalDraft != null && originalDraft.isFromArticleDetailEdit()) {
                boolean hasEdited = hasChanges();
                if (hasEdited) {
                    getPublisher().publish();
                } else {
                    showMessage("未重新编辑过的文章不能重新发布");
                }
            } else {
                getPublisher().publish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request 5 carries the contact editor's result. With no data, for example after a cancel,
        // the contact stays as it was.
        case 5:
            if (data != null) {
                boolean needContact = TougaoContactEditActivity.getNeedContact(data);
                String name = TougaoContactEditActivity.getContactName(data);
                String address = TougaoContactEditActivity.getContactAddress(data);
                String tel = TougaoContactEditActivity.getContactTel(data);

                updateContact(needContact, name, address, tel);

                if (draft == null)
                    draft = new TougaoDraft();
                draft.setContact(new Contact(null, name, address, tel));
            }
            break;

        // Codes 1 and 2 are consumed here and never reach the publisher.
        case 1:
        case 2:
            break;
        default:
            // Codes of 100 and above belong to the publisher, which `getPublisher` creates with
            // base code 100. Codes 3, 4 and 6 to 99 are ignored here.
            if (requestCode >= 100) {
                getPublisher().onActivityResult(requestCode, resultCode, data);
            }
        }
        // The location view sees every result, including request 5 and publisher codes.
        if (locationView != null) {
            locationView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs each time the window regains focus, for example after returning from another
            // app.
            String clipText = new ClipboardReader(getActivity()).getText();
            // The prompt appears only for clipboard text that contains a URL and differs from the
            // last text stored. Saving the text stops the same clipboard from prompting again on
            // every focus change.
            if (StringUtils.containsUrl(clipText)
                    && !StringUtils.equals(userSettings.getLastClipText(), clipText)) {
                /** 编辑不允许编辑超链接 */
                if (draft != null && draft.isFromArticleDetailEdit()) {
                    // When editing an article, a link can only be added if the draft has none yet.
                    if (draft.getItemLink() == null) {
                        showLinkInputDialog(clipText);
                        userSettings.saveLastClipText(clipText);
                    }
                } else {
                    showLinkInputDialog(clipText);
                    userSettings.saveLastClipText(clipText);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerUiReceiver();
        updateClipPlugin();

        // Checked on every resume, so the banner disappears after the user enables notifications
        // and comes back. Clips of other sub types never touch it.
        if (sub == 9 || sub == 8) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(this);
            if (!notification.areNotificationsEnabled()) {
                openNotificationLayout.setVisibility(View.VISIBLE);
            } else {
                openNotificationLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check stops a second unregister of the same receiver.
        if (null != uiUpdateReceiver) {
            unregisterReceiver(uiUpdateReceiver);
            uiUpdateReceiver = null;
        }
    }

    private void saveDraftInBackground() {
        // Each call starts a new thread running `RefreshTask`.
        new Thread(new RefreshTask(this)).start();
    }

    final void parseLink(String link) {
        linkInputLayout.setVisibility(View.VISIBLE);
        // A placeholder title and an empty picture are shown until `LinkParseCallback` receives
        // the resolved link.
        linkPreview.setLink("链接解析中...", null);
        linkPreview.setPic(null);
        zhiyueModel.resolveUrl(this, link, new LinkParseCallback(this));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // `initData` also restores from the bundle on recreation, so the views are filled a second
        // time here.
        if (savedInstanceState != null) {
            restoreDraftFromBundle(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (draft != null) {
            // When `draft` is null nothing goes into the bundle, and the next creation falls back
            // to the intent.
            outState.putSerializable("draft_in_bundle", draft);
        }
        /** 每次退出时都将输入的内容保存在draft表里 */
        saveDraftInBackground();
    }

    private void registerUiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("post.intent.action.UiUpdateService");
        // `onPause` nulls the receiver, so a new one is built before registering again.
        if (uiUpdateReceiver == null) {
            uiUpdateReceiver = new UploadStatusReceiver(this);
        }
        registerReceiver(uiUpdateReceiver, filter);
    }

    private DraftPublisher getPublisher() {
        if (publisher == null) {
            // Created once and reused. The base request code 100 matches the `requestCode >= 100`
            // routing in `onActivityResult`.
            publisher = new DraftPublisher(getActivity(), 100,
                    new AutoSaveSuccessCallback(this));
        }
        return publisher;
    }
    protected void saveDraftToDb() {
        // Reads the `draft` object, not the editors. Text typed since the last
        // `buildDraftFromViews` or restore is therefore not in the stored row. A null draft stores
        // nothing.
        if (draft != null) {
            SavedDraft savedDraft = new SavedDraft();
            savedDraft.content = draft.getPostText();
            savedDraft.title = draft.getTitle();

            try {
                // Images are serialized only when there is at least one. A serialization failure
                // leaves `imagesJson` unset, but the rest is still saved.
                if (draft.getImages() != null && draft.getImages().size() > 0) {
                    savedDraft.imagesJson = JsonSerializer.toJson(draft.getImages());
                }
            } catch (ApiException e1) {
                e1.printStackTrace();
            }

            if (draft.getContact() != null) {
                Contact contact = draft.getContact();
                if (StringUtils.isNotBlank(contact.getName())) {
                    savedDraft.contactName = contact.getName();
                }
                if (StringUtils.isNotBlank(contact.getAddress())) {
                    savedDraft.contactAddress = contact.getAddress();
                }
                if (StringUtils.isNotBlank(contact.getPhone())) {
                    savedDraft.contactTel = contact.getPhone();
                }
                // The flag is 1 whenever a `Contact` object exists, even if all its fields are
                // blank. `restoreSavedDraft` decides on this flag alone.
                savedDraft.contactFlag = 1;
            } else {
                savedDraft.contactFlag = 0;
            }

            if (draft.getItemLink() != null) {
                ItemLink itemLink = draft.getItemLink();
                if (StringUtils.isNotBlank(itemLink.getLinkUrl())) {
                    savedDraft.linkUrl = itemLink.getLinkUrl();
                }
                if (StringUtils.isNotBlank(itemLink.getLinkTitle())) {
                    savedDraft.linkTitle = itemLink.getLinkTitle();
                }
                if (StringUtils.isNotBlank(itemLink.getLinkDesc())) {
                    savedDraft.linkDesc = itemLink.getLinkDesc();
                }
                if (StringUtils.isNotBlank(itemLink.getLinkImg())) {
                    savedDraft.linkImg = itemLink.getLinkImg();
                }
                // The link type is copied even when every text field of the link is blank.
                savedDraft.linkType = itemLink.getLinkType();
            }
            savedDraft.clipId = clipId;
            savedDraft.userId = ZhiyueApplication.getInstance().getModelDelegate().getUserId();
            String timeStamp = String.valueOf(System.currentTimeMillis());
            savedDraft.timeStamp = timeStamp;
            // "3" is one of the two save types `ActivityHandler` keeps without refilling the
            // views.
            savedDraft.saveType = String.valueOf(3);
            // After a stored row has been seen, the clip's existing row is deleted first, so the
            // clip keeps a single row instead of adding another.
            if (isSavedDB) {
                draftStore.delete(savedDraft.clipId);
                draftStore.save(savedDraft);
            } else {
                draftStore.save(savedDraft);
            }
        }
    }

    private TougaoDraft buildDraftFromViews() {
        // The current editor text replaces the draft's title and text. Images come from the
        // adapter's current list.
        String content = contentEdit.getText().toString();
        String title = titleEdit.getText().toString();
        if (draft == null)
            draft = new TougaoDraft();
        draft.setImages(imageAdapter.getImageInfos());
        draft.setTitle(title);
        draft.setPostText(content);
        // The flag is only ever set to true here and is never cleared.
        if (isSavedDB) {
            draft.setSavedDB(isSavedDB);
        }

        // Only contact mode 1 builds a contact from the inherited name, address and tel. In any
        // other mode the draft keeps whatever contact it already had.
        if (contactMode == 1) {
            String address = this.address;
            String phone = this.tel;
            String nickname = this.name;
            draft.setContact(new Contact(null, nickname, address, phone));
        }
        return draft;
    }

    private void restoreSavedDraft() {
        if (savedDraft != null) {
            // Title and text are overwritten even when the stored values are null.
            titleEdit.setText(savedDraft.title);
            contentEdit.setText(savedDraft.content);
            // The stored row's clip replaces the intent's clip, which changes the key used by
            // later saves.
            clipId = savedDraft.clipId;
            if (draft == null) {
                draft = new TougaoDraft();
            }
            try {
                // A parse failure is printed and the image grid keeps its previous contents.
                if (StringUtils.isNotBlank(savedDraft.imagesJson)) {
                    imageAdapter.setImageInfos(draftApi.parseImageInfos(savedDraft.imagesJson));
                    imageAdapter.refresh();
                    draft.setImages(imageAdapter.getImageInfos());
                }
            } catch (ApiRequestException e) {
                e.printStackTrace();
            }
            if (savedDraft.contactFlag == 1) {
                // `contactFlag` 1 turns the contact on with the stored values. Any other value
                // turns it off with nulls.
                updateContact(true, savedDraft.contactName, savedDraft.contactAddress, savedDraft.contactTel);
            } else {
                updateContact(false, null, null, null);
            }
            if (StringUtils.isNotBlank(savedDraft.linkUrl)) {
                // The link is resolved again from its URL; the stored title, picture and
                // description are not used for the preview.
                parseLink(savedDraft.linkUrl);
            } else {
                linkInputLayout.setVisibility(View.GONE);
            }
        }
    }

    public boolean isJobClip() {
        boolean b = false;
        // An empty clip id gives false without a lookup.
        if (!TextUtils.isEmpty(clipId)) {
            ClipMeta clip = zhiyueModel.getAppClips().getClip(clipId);
            if (clip != null) {
                // True only when the clip's job-helper value is exactly 1.
                b = clip.getJobHelper() == 1;
            }
        }
        return b;
    }

    public void publishArticle() {
        // `locationView` is null outside city apps, and then the location extras fall back below.
        boolean hasNotLocation = locationView == null;
        // While an upload is running, only the toast is shown and nothing is sent.
        if (VideoDraftUploadService.isUploading()) {
            ToastUtils.show(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
        } else {
            // A fresh `DraftAreaManager` is set, and any running upload service is stopped, before
            // the new upload starts.
            zhiyueModel.setDraftAreaManager(new DraftAreaManager());
            VideoDraftUploadService.stopService(this);
            Intent extras = new Intent();
            extras.putExtra("postStr", "");
            extras.putExtra("targetId", "");
            extras.putExtra("clipId", clipId);
            extras.putExtra("type", "Article");
            // Without a location view, lbs and address are empty and the location type is -1.
            extras.putExtra("lbs", hasNotLocation ? "" : locationView.getLbs());
            extras.putExtra("locationType", hasNotLocation ? -1 : locationView.getLocationType());
            extras.putExtra("address", hasNotLocation ? "" : locationView.getAddress());
            // Uploads the `draft` object as it stands. This path does not rebuild it from the
            // views first.
            VideoDraftUploadService.startUpload(this, draft, extras, true);
            // Opens the preview two seconds after the upload starts. `onDestroy` cancels this if
            // the screen closes first.
            mHandler.postDelayed(new PreviewNavigateTask(this), 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops updates and detaches the listener before dropping the helper.
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper.setLocationListener(null);
            locationHelper = null;
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message, including the delayed
            // preview task.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (videoPopup != null) {
            videoPopup.remove();
            videoPopup = null;
        }

        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        // The white bar with dark text is applied only where dark status-bar text is supported;
        // elsewhere the bar is left unchanged.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(0).init();
        }
    }

    private void startLocation() {
        locationHelper = new LocationHelper();
        // The listener is attached only when location is enabled and the app is a city app.
        // Otherwise the helper exists but never reports.
        if (locationHelper.isEnable() && ZhiyueApplication.getInstance().getModelDelegate().isCity()) {
            locationHelper.setLocationListener(new AutoSaveLocationListener(this));
        }
    }
}
