/*
 * Builds a nickname field and a two-button gender group in code, prefilled from the extras written
 * by buildIntent. Saving needs a non-blank nickname and a checked gender, then updates the user in
 * a background task with only name and gender set. Result 0 sets RESULT_OK and finishes; anything
 * else toasts failure. Subclasses reuse the form by passing their own class to buildIntent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Completes a new account: nickname and gender. Saving sets RESULT_OK.
 */
public class VipEditUserInfoActivity extends FrameActivity {

    EditText nameEdit;
    RadioButton maleButton;
    RadioButton femaleButton;

    public static void startForResult(Activity activity, User user, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, VipEditUserInfoActivity.class, user), requestCode);
    }

    /**
     * Takes the screen class so subclasses get the same extras; a null user gives an intent
     * without extras and so an empty form.
     */
    static Intent buildIntent(Activity activity, Class<?> screen, User user) {
        Intent intent = new Intent(activity, screen);
        if (user != null) {
            intent.putExtra("name", user.getName());
            intent.putExtra("gender", user.getGender());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(this);
        nameEdit.setHint("昵称");
        nameEdit.setText(getIntent().getStringExtra("name"));
        body.addView(nameEdit);
        RadioGroup genderGroup = new RadioGroup(this);
        maleButton = new RadioButton(this);
        maleButton.setText("男");
        femaleButton = new RadioButton(this);
        femaleButton.setText("女");
        genderGroup.addView(maleButton);
        genderGroup.addView(femaleButton);
        String gender = getIntent().getStringExtra("gender");
        // Gender is coded as "1" for male and "0" for female; any other value, or none, leaves
        // both buttons unchecked.
        maleButton.setChecked("1".equals(gender));
        femaleButton.setChecked("0".equals(gender));
        body.addView(genderGroup);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        body.addView(save);
        setContentView(body);
    }

    void save() {
        final String name = nameEdit.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is refused, as is a form with
        // neither gender checked.
        if (StringUtils.isBlank(name) || (!maleButton.isChecked() && !femaleButton.isChecked())) {
            ToastUtils.show(this, "请填写昵称并选择性别");
            return;
        }
        // Uses the same coding as the prefill: male sends "1" and female sends "0".
        final String gender = maleButton.isChecked() ? "1" : "0";
        new AsyncTask<Void, Void, UpdateUserResult>() {
            @Override
            protected UpdateUserResult doInBackground(Void... params) {
                try {
                    return ((ZhiyueApplication) getApplication()).getModelDelegate()
                            .userUpdate(name, null, gender, null);
                } catch (Exception e) {
                    // Exceptions become null and take the failure branch.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(UpdateUserResult result) {
                if (result != null && result.getResult() == 0) {
                    // No data is returned; the caller learns only that saving succeeded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(VipEditUserInfoActivity.this, "保存失败");
                }
            }
        }.execute();
    }
}
