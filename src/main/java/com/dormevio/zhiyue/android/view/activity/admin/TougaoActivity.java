/*
 * onInit wires the views and listeners. loadDraft then parses the intent's JSON into tougaoDraft
 * and originalDraft and fills the form, and setupSpinners chooses the column and tag. readDraft
 * copies the form into tougaoDraft and runs before both publishing and leaving, so sending and the
 * change check both see the latest input. The small listener classes call back into the final
 * methods here to change the draft and labels. The contact comes from the draft, or else from
 * ContactService.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ClipSpinnerHelper;
import com.dormevio.zhiyue.android.utils.GeoLocator;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TagSpinnerHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.ImageGridAdapter;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavController;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.ArticleEditTextLoader;
import com.dormevio.zhiyue.android.view.task.ArticlePostTask;
import com.dormevio.zhiyue.android.view.task.ContactService;
import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

/**
 * The draft editor: a draft (from the draft box, or a new post with no column chosen yet) with
 * its column and tag, title, text, images, place and contact. Publishing sends it through
 * DraftPublishTask; leaving with changes asks whether to keep it in the draft box
 * (DraftDialogClickListener). Also what the main screens do when a posting screen returns.
 */
public class TougaoActivity extends BaseTougaoActivity {
    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    /**
     * Starts as an empty draft and is replaced by the parsed one in loadDraft. The base class's
     * draft field is pointed at it afterwards, so both refer to one object.
     */
    TougaoDraft tougaoDraft = new TougaoDraft();
    /** 1 when the contact is shown with the post. */
    int showContactFlag;
    ClipSpinnerHelper clipSelector;
    TagSpinnerHelper tagSelector;
    /**
     * Start from the launcher's extras or the draft, and later follow the spinner listeners.
     */
    String selectedClipId;
    String selectedTagId;
    TextView clipDescText;
    TextView tagDescText;
    TextView locationText;
    ImageView locationFlagImage;
    GeoLocator locationHelper;
    ImageGridAdapter imageGridController;

    /** After posting from the navigation menu: the post is being sent. */
    public static void handleResult(Activity activity, int resultCode, FixNavController.MoreController more) {
        PublishActivity.onPublishResult(activity, resultCode, null);
    }

    public static void start(Activity activity, int resultCode, ClipNavigator navigator) {
        PublishActivity.onPublishResult(activity, resultCode, navigator);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_tougao);
        zhiyueApplication = ZhiyueApplication.getInstance();
        // The base class's app field gets the same application instance.
        app = zhiyueApplication;
        zhiyueModel = zhiyueApplication.getModelDelegate();
        initHeader(R.string.nav_post, R.drawable.ico_arrowleft, R.string.nav_post);
        progressView = findViewById(R.id.header_progress);
        scrollView = (VerticalScrollView) findViewById(R.id.body);
        titleEdit = (EditText) findViewById(R.id.post_title);
        contentEdit = (EditText) findViewById(R.id.post_content);
        imageGrid = (GridView) findViewById(R.id.grid_post_img);
        contactLayout = findViewById(R.id.text_insert_contact);
        contactSwitch = (SwitchButton) findViewById(R.id.sv_acp_contact);
        contactButton = (TextView) findViewById(R.id.tv_acp_add);
        clipDescText = (TextView) findViewById(R.id.text_clip_desc);
        tagDescText = (TextView) findViewById(R.id.text_tag_desc);
        locationText = (TextView) findViewById(R.id.text_location);
        locationFlagImage = (ImageView) findViewById(R.id.image_location_flag);

        // Every change in the image grid is written into the draft straight away, not only in
        // readDraft.
        setupAdapter(new ImageGridAdapter.ImageGridListener() {
            @Override
            public void onImagesChanged() {
                tougaoDraft.setImages(imageAdapter.getImageInfos());
            }
        });
        // setupAdapter is expected to have created an ImageGridAdapter; this is the same object as
        // imageAdapter, seen under its own type.
        imageGridController = (ImageGridAdapter) imageAdapter;
        imageGridController.setNoticeVisibilityListener(new NoticeImageVisibilityListener(this));
        contentEdit.setOnTouchListener(new TouchKeyboardListener(this));
        contactSwitch.setOnCheckedChangeListener(new ContactCheckedListener(this));
        contactButton.setOnClickListener(new OpenContactEditListener(this));
        locationHelper = new GeoLocator(this, new LocationCallback(this));
        findViewById(R.id.lay_location).setOnClickListener(new LocationClickListener(this));

        // The order matters. loadDraft may replace tougaoDraft, so draft is pointed at it only
        // afterwards. setupSpinners reads the parsed draft's target, clip id and tag id. The grid
        // refresh shows the images loadDraft handed over.
        loadDraft();
        draft = tougaoDraft;
        setupSpinners();
        imageGridController.refresh();
        // A draft with a contact shows it switched on. Otherwise the contact starts off and blank,
        // and ContactService fetches the saved contact into ContactLoadCallback.
        if (tougaoDraft.getContact() != null) {
            Contact contact = tougaoDraft.getContact();
            updateContact(true, contact.getName(), contact.getAddress(), contact.getPhone());
        } else {
            updateContact(false, "", "", "");
            new ContactService(zhiyueModel).loadContact(new ContactLoadCallback(this));
        }
        // A post being edited again takes its text as the server has it.
        if (StringUtils.isNotBlank(tougaoDraft.getItemId())) {
            // The header progress shows while ArticleEditTextLoader fetches the text for the item
            // id.
            setLoading(true);
            new ArticleEditTextLoader(zhiyueModel).load(tougaoDraft.getItemId(), new ArticleLoadCallback(this));
        }
    }

    /** The draft the launcher handed over, and a second copy to tell changes by. */
    private void loadDraft() {
        // Despite the getter's name, this returns the whole draft as JSON.
        String draftJson = TougaoLauncher.getDraftId(getIntent());
        // With no JSON, tougaoDraft stays the empty new draft and the form stays blank, so later
        // change checks compare against an empty originalDraft.
        if (StringUtils.isBlank(draftJson)) {
            originalDraft = new TougaoDraft();
            return;
        }
        DraftApi draftApi = new DraftApi(new JsonUtils());
        // If either parse throws, originalDraft becomes empty and the form is not filled.
        // tougaoDraft keeps whatever the first parse produced, or stays empty if the first parse
        // threw.
        try {
            tougaoDraft = draftApi.loadDraft(draftJson);
            originalDraft = draftApi.loadDraft(draftJson);
        } catch (ApiRequestException e) {
            originalDraft = new TougaoDraft();
            return;
        }
        titleEdit.setText(tougaoDraft.getTitle());
        contentEdit.setText(tougaoDraft.getPostText());
        // A draft without images leaves the grid as setupAdapter left it.
        if (tougaoDraft.getImages() != null) {
            imageAdapter.setImageInfos(tougaoDraft.getImages());
        }
        // A blank location keeps the label's text from the layout.
        if (StringUtils.isNotBlank(tougaoDraft.getLoc())) {
            locationText.setText(tougaoDraft.getLoc());
        }
    }

    /** The columns the user may post to, the launcher's (or the draft's) chosen, and its tags. */
    private void setupSpinners() {
        Spinner clipSpinner = (Spinner) findViewById(R.id.spinner_post_clip);
        Spinner tagSpinner = (Spinner) findViewById(R.id.spinner_post_tag);
        // The column list is the app's clips as filtered through ClipFilter.
        clipSelector = new ClipSpinnerHelper(clipSpinner, zhiyueModel.getAppClips(), new ClipFilter(this));
        clipSelector.setAdapter(new SpinnerItemAdapter(this, android.R.layout.simple_spinner_item,
                clipSelector.getItems(), getLayoutInflater(), getResources(), clipSpinner, false));
        tagSelector = new TagSpinnerHelper(this, tagSpinner, zhiyueModel.getAppClips());
        tagSelector.setClickable(false);
        String clipId = TougaoLauncher.getClipId(getIntent());
        // The launcher's clip id comes first, then the draft's target, then the draft's clip id.
        // For example, with a blank intent clip, target "12" and clip id "7", the result is "12".
        selectedClipId = StringUtils.isNotBlank(clipId) ? clipId
                : StringUtils.isNotBlank(tougaoDraft.getTarget()) ? tougaoDraft.getTarget() : tougaoDraft.getClipId();
        // The launcher only adds a tag extra when the tag is non-blank, so a present extra means a
        // real tag; otherwise the draft's tag is used.
        selectedTagId = TougaoLauncher.hasTagId(getIntent()) ? TougaoLauncher.getTagId(getIntent()) : tougaoDraft.getTagId();
        clipSelector.selectById(selectedClipId);
        clipSpinner.setOnItemSelectedListener(new ClipSpinnerListener(this, clipSpinner));
        tagSpinner.setOnItemSelectedListener(new TagSpinnerListener(this));
    }

    @Override
    protected void prepareDraft() {
        // Invalid input stops here, before the draft is read or anything is sent.
        if (!validateInput()) {
            return;
        }
        // The draft is read first so the task sends exactly what the form shows.
        readDraft();
        new ArticlePostTask(new DraftPublishTask(this, tougaoDraft), new ArticlePostTask.Listener() {
            @Override
            public void onBegin() {
                setLoading(true);
            }

            @Override
            public void onSuccess(ActionMessage result) {
                setLoading(false);
                // A sent draft leaves the draft box.
                zhiyueApplication.getDraftService().updateUploadStatus(tougaoDraft, 2);
                // The caller gets result code 1 only on a successful send; the failure path sets
                // no result.
                setResult(1);
                back();
            }

            @Override
            public void onFailure(ActionMessage result) {
                setLoading(false);
                // Without a server answer the generic failure text is shown; otherwise the
                // server's own message.
                ToastUtils.show(TougaoActivity.this, result == null ? getString(R.string.action_fail) : result.getMessage());
            }
        }).execute();
    }

    /** Puts what the form shows into the draft. */
    final void readDraft() {
        tougaoDraft.setTitle(titleEdit.getText().toString());
        tougaoDraft.setPostText(contentEdit.getText().toString());
        tougaoDraft.setImages(imageAdapter.getImageInfos());
        // The contact is kept only when contactMode is 1, built from the base fields name, address
        // and tel. In any other mode it is cleared, so a switched-off contact is not sent or
        // saved.
        tougaoDraft.setContact(contactMode == 1 ? new Contact(null, name, address, tel) : null);
        // Keeps draft and tougaoDraft the same object after reading.
        draft = tougaoDraft;
    }

    @Override
    public void btnActionHeaderLeft(View v) {
        // The header button takes the same path as the system back key, so leaving with changes
        // always asks first.
        onBackPressed();
    }

    /** Leaving with changes asks whether to keep the draft. */
    @Override
    public void onBackPressed() {
        // The form is read first so the change check sees the current input, not only what the
        // watchers copied.
        readDraft();
        if (!hasChanges()) {
            back();
            return;
        }
        // The listed choices are keep in the draft box, then leave without saving;
        // DraftDialogClickListener gets the draft service and this draft to act on.
        new AlertDialog.Builder(this).setTitle(R.string.nav_leave_post)
                .setItems(new CharSequence[] {getString(R.string.nav_save_draft), getString(R.string.nav_leave_unsaved)},
                        new DraftDialogClickListener(this, zhiyueApplication.getDraftService(), tougaoDraft))
                .show();
    }

    final void setLoading(boolean loading) {
        // The header progress view can be null, and then loading just isn't shown.
        if (progressView != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Keeps the draft in the draft list. */
    final void saveDraft(DraftManager draftService, Draft draft) {
        draftService.addOrUpdateDraft(draft);
    }

    /** Writes the draft list out and leaves. */
    final void autoSaveDraft() {
        // The draft list is flushed before leaving, so its writing is started before the screen
        // closes.
        zhiyueApplication.getDraftService().flush();
        back();
    }

    final void exitWithoutSave() {
        back();
    }

    /** The chosen column changed (its tags load in ClipSpinnerListener). */
    final void onClipChanged() {
        // The column goes into both clip id and target. setupSpinners prefers the target, so a
        // reopened draft opens in this column.
        selectedClipId = clipSelector.getClipId();
        tougaoDraft.setClipId(selectedClipId);
        tougaoDraft.setTarget(selectedClipId);
        clipDescText.setText(clipSelector.getClipName());
    }

    final void onTagChanged() {
        selectedTagId = tagSelector.getSelectedId();
        tougaoDraft.setTagId(selectedTagId);
        tagDescText.setText(tagSelector.getSelectedName());
        // The tag row shows only when a tag is chosen.
        findViewById(R.id.lay_tag_info).setVisibility(StringUtils.isBlank(selectedTagId) ? View.GONE : View.VISIBLE);
    }
}
