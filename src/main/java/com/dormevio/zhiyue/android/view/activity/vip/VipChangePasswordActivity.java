/*
 * Builds three password fields and a save button in code. Saving first checks locally that the new
 * password has at least 6 characters and equals the repeat. It then sends the old and new
 * passwords in a background task. A message code of 0 toasts success and closes the screen;
 * anything else, including an exception, toasts failure.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Changes the account password: the old one and twice the new one.
 */
public class VipChangePasswordActivity extends FrameActivity {

    EditText oldEdit;
    EditText newEdit;
    EditText repeatEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        oldEdit = addPassword(body, "原密码");
        newEdit = addPassword(body, "新密码");
        repeatEdit = addPassword(body, "再次输入新密码");
        Button save = new Button(this);
        save.setText("确定");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        body.addView(save);
        setContentView(body);
    }

    EditText addPassword(LinearLayout body, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        // Text input with the password variation masks the typed characters.
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        body.addView(edit);
        return edit;
    }

    void save() {
        // Passwords are not trimmed, so spaces are sent as typed and count toward length and
        // matching.
        final String oldPassword = oldEdit.getText().toString();
        final String newPassword = newEdit.getText().toString();
        // For example, "abc12" fails at 5 characters, and "abc123" with a different repeat fails
        // the match; the old password is not checked locally.
        if (newPassword.length() < 6 || !newPassword.equals(repeatEdit.getText().toString())) {
            ToastUtils.show(this, "两次输入的新密码不一致或少于6位");
            return;
        }
        new AsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().memberChgPwd(oldPassword, newPassword);
                } catch (Exception e) {
                    // Null stands for any failure and leads to the failure toast.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                // Success needs a non-null message with code 0.
                if (message != null && message.getCode() == 0) {
                    ToastUtils.show(VipChangePasswordActivity.this, "密码已修改");
                    finish();
                } else {
                    ToastUtils.show(VipChangePasswordActivity.this, "修改失败");
                }
            }
        }.execute();
    }
}
