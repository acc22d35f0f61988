/*
 * Runs the ask-a-question flow. onCreate wires the title watcher that gates the post button and
 * starts location lookup; the location fields are read when posting. Post goes through
 * actionDelegate to HelpTagSelectorActivity. A RESULT_OK there with a non-null draft leads to
 * postQuestion, which fills the draft's clip id and text, resets the model's draft area manager
 * and hands the draft and extras to VideoDraftUploadService. showPosted then opens either the area
 * picker or a notice dialog, and their listeners end the screen.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.LocationPickerDialog;

import java.util.List;

/**
 * Asks a help question: its title (5 to 50 characters) and the place the user is at. Posting
 * asks for the question's tags (HelpTagSelectorActivity), sends the question to the help column
 * through the draft upload service (a "Help" draft, its tags as the targetId), then lets a city
 * app's user pick the question's area.
 */
public class HelpTougaoActivity extends FrameActivity {
    /**
     * This request code lets onActivityResult recognise the tag picker's result.
     */
    static final int REQUEST_TAGS = 1;

    /** What the cancel and post buttons do. */
    interface ActionDelegate {
        void onFirstAction();

        void onSecondAction();
    }

    EditText titleEditText;
    TextView countTextView;
    TougaoDraft draft;
    LocationHelper locationHelper;
    /** "lat,lng" of the located position. */
    String locationString;
    /** The located place's name; geocodeStatus turns 0 once it is known. */
    String address;
    int geocodeStatus = -1;

    /**
     * Cancel finishes the screen, while post opens the tag picker for a result, so nothing is sent
     * until tags come back.
     */
    final ActionDelegate actionDelegate = new ActionDelegate() {
        @Override
        public void onFirstAction() {
            finishEdit();
        }

        @Override
        public void onSecondAction() {
            startActivityForResult(new Intent(HelpTougaoActivity.this, HelpTagSelectorActivity.class), REQUEST_TAGS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tougao);
        titleEditText = (EditText) findViewById(R.id.et_help_title);
        countTextView = (TextView) findViewById(R.id.tv_help_count);
        Button postButton = (Button) findViewById(R.id.btn_submit);
        postButton.setOnClickListener(new TougaoSecondClickListener(this));
        // Tappable once the title is long enough (TougaoTitleWatcher).
        postButton.setClickable(false);
        titleEditText.addTextChangedListener(new TougaoTitleWatcher(this, postButton));
        findViewById(R.id.btn_cancel).setOnClickListener(new TougaoFirstClickListener(this));
        findViewById(R.id.tv_help_hint).setOnClickListener(new HintHideClickListener(this));
        locationHelper = new LocationHelper(this);
        locationHelper.setLocationListener(new TougaoLocationListener(this));
        locationHelper.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold, so a cancelled picker, a missing intent or a null draft
        // posts nothing and leaves the screen open.
        if (requestCode == REQUEST_TAGS && resultCode == RESULT_OK && data != null && draft != null) {
            postQuestion(data.getStringArrayListExtra("tagIds"));
        }
    }

    /** Sends the question with its tags, place and help column, as a post is sent. */
    void postQuestion(List<String> tagIds) {
        // Only one upload runs at a time: while the service is uploading, a toast is shown and the
        // draft is left unsent.
        if (VideoDraftUploadService.isUploading()) {
            showError("你的动作太快了，稍微等一下吧");
            return;
        }
        ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        // Null app clips or a missing mutual clip give an empty clip id, and the question is still
        // sent with it.
        ClipMeta clip = model.getAppClips() == null ? null : model.getAppClips().getMutualClip();
        String clipId = clip == null ? "" : clip.getId();
        draft.setClipId(clipId);
        // A null post text becomes empty before upload, so the service never receives null text.
        if (draft.getPostText() == null) {
            draft.setPostText("");
        }
        // A fresh DraftAreaManager replaces any manager left from an earlier post before this
        // upload starts.
        model.setDraftAreaManager(new DraftAreaManager());
        // targetId joins the tag ids with commas, so ["3", "8"] gives "3,8" and a null list gives
        // an empty string. The address is sent only when geocodeStatus is 0, meaning the place
        // name is known.
        Intent extras = new Intent()
                .putExtra("type", "Help")
                .putExtra("postStr", "")
                .putExtra("clipId", clipId)
                .putExtra("targetId", tagIds == null ? "" : TextUtils.join(",", tagIds))
                .putExtra("lbs", locationString == null ? "" : locationString)
                .putExtra("address", geocodeStatus == 0 ? address : "");
        // The service receives the draft and these extras, with the last argument passed as true.
        VideoDraftUploadService.startUpload(this, draft, extras, true);
        // This runs right after the upload is started and does not wait for it to finish.
        showPosted(model);
    }

    /**
     * A city app's user with no area yet picks the question's area, as after a post; anyone else
     * is told the question is on its way. Either ends the screen.
     */
    void showPosted(ZhiyueModel model) {
        User user = model.getUser();
        // For example, in a city app, a signed-in user with a blank area name and no geo area id
        // gets the picker, while the same user with a geo area id set gets the notice.
        if (model.isCity() && (user == null || StringUtils.isBlank(user.getBigcityAreaName()))
                && StringUtils.isBlank(model.getGeoAreaId())) {
            LocationPickerDialog picker = new LocationPickerDialog();
            picker.setCallback(new TougaoFinishListener(this));
            // Cancelling the picker goes to TougaoCancelListener, and choosing an area goes to
            // TougaoFinishListener.
            picker.showLocationDialog(this, "").setOnCancelListener(new TougaoCancelListener(this));
        } else {
            // Any dismissal of the notice, whether by OK or otherwise, goes to
            // TougaoDismissListener.
            new AlertDialog.Builder(this).setMessage(R.string.notification_uploading_progress)
                    .setPositiveButton(R.string.btn_ok, null)
                    .setOnDismissListener(new TougaoDismissListener(this)).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location helper started in onCreate.
        locationHelper.destroy();
        super.onDestroy();
    }

    void finishEdit() {
        finish();
    }

    void showError(String message) {
        ToastUtils.show(this, message);
    }

    /** The contact saved with the question completes it. */
    void onContactSaved() {
        // RESULT_OK is set before finishing so the caller receives it.
        setResult(RESULT_OK);
        finishEdit();
    }
}
