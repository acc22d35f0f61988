package com.dormevio.zhiyue.android.view.activity.help;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Asks a help question: its title (5 to 50 characters) and the place the user is at. Posting
 * puts the question in the draft box, which sends it.
 */
public class HelpTougaoActivity extends FrameActivity {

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

    final ActionDelegate actionDelegate = new ActionDelegate() {
        @Override
        public void onFirstAction() {
            finishEdit();
        }

        @Override
        public void onSecondAction() {
            ZhiyueApplication.getInstance().getDraftService().addOrUpdateDraft(draft);
            setResult(RESULT_OK);
            finishEdit();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tougao);
        titleEditText = (EditText) findViewById(R.id.et_help_title);
        countTextView = (TextView) findViewById(R.id.tv_help_count);
        Button postButton = (Button) findViewById(R.id.btn_submit);
        postButton.setClickable(false);
        titleEditText.addTextChangedListener(new TougaoTitleWatcher(this, postButton));
        postButton.setOnClickListener(new TougaoSecondClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new TougaoFirstClickListener(this));
        findViewById(R.id.tv_help_hint).setOnClickListener(new HintHideClickListener(this));
        locationHelper = new LocationHelper(this);
        locationHelper.setLocationListener(new TougaoLocationListener(this));
        locationHelper.startLocation();
    }

    @Override
    protected void onDestroy() {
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
        setResult(RESULT_OK);
        finishEdit();
    }
}
