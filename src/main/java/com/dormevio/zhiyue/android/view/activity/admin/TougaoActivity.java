package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ClipSpinnerHelper;
import com.dormevio.zhiyue.android.utils.GeoLocator;
import com.dormevio.zhiyue.android.utils.TagSpinnerHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImageGridAdapter;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavController;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.ContactService;

/**
 * The plain posting form: title, text and the user's contact; publishing sends the post through
 * DraftPublishTask. Also what the main screens do when a posting screen returns.
 */
public class TougaoActivity extends BaseTougaoActivity implements AsyncQueryTask.AsyncQueryCallback<ActionMessage> {
    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    TougaoDraft tougaoDraft = new TougaoDraft();
    /** 1 when the contact is shown with the post. */
    int showContactFlag;
    ClipSpinnerHelper clipSelector;
    TagSpinnerHelper tagSelector;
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
        zhiyueApplication = ZhiyueApplication.getInstance();
        app = zhiyueApplication;
        zhiyueModel = zhiyueApplication.getModel();
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        titleEdit = new EditText(this);
        titleEdit.setHint("标题");
        contentEdit = new EditText(this);
        contentEdit.setHint("内容");
        contentEdit.setOnTouchListener(new TouchKeyboardListener(this));
        contactButton = new TextView(this);
        contactButton.setOnClickListener(new OpenContactEditListener(this));
        TextView publish = new TextView(this);
        publish.setText("发布");
        publish.setOnClickListener(new PublishClick());
        form.addView(titleEdit);
        form.addView(contentEdit);
        form.addView(contactButton);
        form.addView(publish);
        setContentView(form);
        new ContactService(zhiyueModel).loadContact(new ContactLoadCallback(this));
    }

    class PublishClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            prepareDraft();
        }
    }

    @Override
    protected void prepareDraft() {
        if (!validateInput()) {
            return;
        }
        tougaoDraft.setTitle(titleEdit.getText().toString());
        tougaoDraft.setPostText(contentEdit.getText().toString());
        draft = tougaoDraft;
        setLoading(true);
        final DraftPublishTask publishTask = new DraftPublishTask(this, tougaoDraft);
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = publishTask.doPost();
            }
        }.setCallback(this).execute();
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        setLoading(false);
        boolean success = e == null && result != null && result.getCode() == 0;
        new DraftPublishTask(this, tougaoDraft).onResult(success, result);
        if (!success) {
            ToastUtils.show(this, e != null ? e.getMessage() : result != null ? result.getMessage() : "发布失败");
            return;
        }
        setResult(1);
        back();
    }

    final void setLoading(boolean loading) {
        if (progressView != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Keeps the draft in the draft list. */
    final void saveDraft(DraftManager draftService, Draft draft) {
        draftService.addOrUpdateDraft(draft);
    }

    /** Writes the draft list out. */
    final void autoSaveDraft() {
        new DraftManager(zhiyueModel).flush();
    }

    final void exitWithoutSave() {
        back();
    }

    /** The chosen clip changed: its tags load in ClipSpinnerListener. */
    final void onClipChanged() {
        selectedClipId = clipSelector.getClipId();
        tougaoDraft.setClipId(selectedClipId);
    }

    final void onTagChanged() {
        selectedTagId = tagSelector.getSelectedId();
        tougaoDraft.setTagId(selectedTagId);
    }
}
