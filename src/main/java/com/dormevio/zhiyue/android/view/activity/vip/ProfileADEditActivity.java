/*
 * The launchers pack the draft's title, post text and contact phone into extras, and onCreate
 * builds three edit fields prefilled from the same keys. Saving returns those keys with the typed
 * text and finishes, so the caller reads title, content and phone from the result data. Only
 * startForResult, or start with a request code, delivers that result, while plain start discards
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Editor of the personal ad board: title, text and contact phone, prefilled from a draft. Mode 1
 * edits an ad linking an article, mode 2 any other ad. Saving sets RESULT_OK with the fields.
 */
public class ProfileADEditActivity extends FrameActivity {

    EditText titleEdit;
    EditText contentEdit;
    EditText phoneEdit;

    public static void start(Activity activity, TougaoDraft draft, int mode) {
        activity.startActivity(buildIntent(activity, draft, mode));
    }

    public static void start(Activity activity, TougaoDraft draft, int mode, int requestCode) {
        // Passes straight through to startForResult.
        startForResult(activity, draft, mode, requestCode);
    }

    public static void startForResult(Activity activity, TougaoDraft draft, int mode, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, draft, mode), requestCode);
    }

    static Intent buildIntent(Activity activity, TougaoDraft draft, int mode) {
        Intent intent = new Intent(activity, ProfileADEditActivity.class);
        // The mode is put into the intent whether or not a draft is given.
        intent.putExtra("mode", mode);
        // With no draft, every field opens empty.
        if (draft != null) {
            intent.putExtra("title", draft.getTitle());
            intent.putExtra("content", draft.getPostText());
            // A draft without a contact leaves the phone field empty instead of failing.
            if (draft.getContact() != null) {
                intent.putExtra("phone", draft.getContact().getPhone());
            }
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        titleEdit = addEdit(body, "标题", "title");
        contentEdit = addEdit(body, "内容", "content");
        phoneEdit = addEdit(body, "联系电话", "phone");
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Values are returned as typed, empty strings included, and nothing is validated.
                data.putExtra("title", titleEdit.getText().toString());
                data.putExtra("content", contentEdit.getText().toString());
                data.putExtra("phone", phoneEdit.getText().toString());
                // RESULT_OK is set only here. Backing out returns RESULT_CANCELED with no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        body.addView(save);
        setContentView(body);
    }

    EditText addEdit(LinearLayout body, String hint, String extra) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        // The hint doubles as the field label. A missing extra yields null, which TextView shows
        // as empty text.
        edit.setText(getIntent().getStringExtra(extra));
        body.addView(edit);
        return edit;
    }
}
