/*
 * Builds a form in code with a phone field, a send button, a code field and a submit button.
 * Sending checks that the number has 11 characters and requests a bind SMS in the background; a
 * result of 0 stores the response and the number it went to. Submitting needs that stored
 * response, a non-empty code and an unchanged number, then runs confirm off the main thread with
 * the button disabled. On success it returns the phone and finishes. Subclasses change what
 * confirmation does by overriding confirm.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Binds a phone number to the signed-in account with an SMS code. The bound number comes back
 * as the "PHONE_NUM" extra of a RESULT_OK.
 */
public class VipBindPhoneActivity extends FrameActivity {

    /** SMS type of a code sent to bind a phone. */
    static final int SMS_TYPE_BIND = 1;

    EditText phoneEdit;
    EditText codeEdit;
    Button submitButton;
    /**
     * Last successful send response, whose auth code confirm sends with the typed code; it stays
     * null until a send succeeds.
     */
    VoSendSmsResult smsResult;
    /**
     * Number the code was sent to; submit refuses when the field no longer matches it, for example
     * after the code went to one number and the field was then edited.
     */
    String smsPhone;

    public static void start(Activity activity, String phone, String action) {
        activity.startActivity(buildIntent(activity, phone, action));
    }

    /**
     * Delegates to startForResult with the same arguments.
     */
    public static void start(Activity activity, int requestCode, String phone, String action) {
        startForResult(activity, requestCode, phone, action);
    }

    public static void startForResult(Activity activity, int requestCode, String phone, String action) {
        activity.startActivityForResult(buildIntent(activity, phone, action), requestCode);
    }

    static Intent buildIntent(Activity activity, String phone, String action) {
        Intent intent = new Intent(activity, VipBindPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("action", action);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        phoneEdit = addEdit(body, "手机号", InputType.TYPE_CLASS_PHONE);
        // Prefills the number passed by the starter under the phone extra.
        phoneEdit.setText(getIntent().getStringExtra("phone"));
        Button sendButton = new Button(this);
        sendButton.setText("获取验证码");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        body.addView(sendButton);
        codeEdit = addEdit(body, "验证码", InputType.TYPE_CLASS_NUMBER);
        submitButton = new Button(this);
        submitButton.setText("确定");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        body.addView(submitButton);
        setContentView(body);
    }

    EditText addEdit(LinearLayout body, String hint, int inputType) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setInputType(inputType);
        body.addView(edit);
        return edit;
    }

    String phone() {
        return phoneEdit.getText().toString().trim();
    }

    void sendCode() {
        final String phone = phone();
        // Only the length is checked after trimming, so any 11-character entry passes and a 10- or
        // 12-character one is refused with a toast.
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入正确的手机号");
            return;
        }
        final ZhiyueApplication app = (ZhiyueApplication) getApplication();
        new AsyncTask<Void, Void, VoSendSmsResult>() {
            @Override
            protected VoSendSmsResult doInBackground(Void... params) {
                try {
                    return app.getModelDelegate().memberSendSms(SMS_TYPE_BIND, phone, "", app.getDeviceIdentifier());
                } catch (Exception e) {
                    // Any failure becomes null, which the main-thread step reports as a failed
                    // send.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(VoSendSmsResult result) {
                // Only a non-null result with result 0 stores the response and number; a failed
                // send leaves an earlier successful one in place.
                if (result != null && result.getResult() == 0) {
                    smsResult = result;
                    smsPhone = phone;
                    ToastUtils.show(VipBindPhoneActivity.this, "验证码已发送");
                } else {
                    ToastUtils.show(VipBindPhoneActivity.this, "验证码发送失败");
                }
            }
        }.execute();
    }

    void submit() {
        final String phone = phone();
        final String code = codeEdit.getText().toString().trim();
        // All three must hold: a code was sent, something was typed, and the number still equals
        // the one the code went to.
        if (smsResult == null || code.length() == 0 || !phone.equals(smsPhone)) {
            ToastUtils.show(this, "请先获取验证码");
            return;
        }
        final ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // Disabled until the task ends, so a second tap cannot start another confirmation
        // meanwhile.
        submitButton.setEnabled(false);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    return confirm(app.getModelDelegate(), phone, code);
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean ok) {
                // Re-enabled in both outcomes so a failed attempt can be retried.
                submitButton.setEnabled(true);
                if (ok) {
                    Intent data = new Intent();
                    // The trimmed number goes back under PHONE_NUM with RESULT_OK.
                    data.putExtra("PHONE_NUM", phone);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtils.show(VipBindPhoneActivity.this, "验证失败");
                }
            }
        }.execute();
    }

    /**
     * Runs off the main thread: confirms the code, which binds the phone to the account.
     */
    boolean confirm(ZhiyueModel model, String phone, String code) throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // Reads smsResult, so it relies on submit having checked that it is non-null before
        // starting the task.
        AppStartup startup = model.memberCodeLogin(smsResult.getAuthCode(), code, app.isCached(), app.isLocked());
        // Success needs both a response and result 0; a null response counts as failure.
        return startup != null && startup.getResult() == 0;
    }
}
