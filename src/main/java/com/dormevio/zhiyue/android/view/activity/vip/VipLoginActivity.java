/*
 * Reads phone and password from the vip_login layout and signs in with them in a background task;
 * a non-blank token in the reply counts as success. Success from this form, or a registration
 * screen returning RESULT_OK, goes through onSignedIn. onSignedIn reloads content, posts a login
 * event, sets result 1 and finishes. The start overloads build the same intent, some also carrying
 * action type and source id extras.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.event.LoginSuccessEvent;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import de.greenrobot.event.EventBus;

/**
 * Sign-in with phone number and password; new users go on to phone registration. Sets result
 * 1, which the callers read as "signed in".
 */
public class VipLoginActivity extends FrameActivity {

    static final String EXTRA_ACTION_TYPE = "actionType";
    static final String EXTRA_SOURCE_ID = "sourceId";
    static final int REQUEST_REGISTER = 1;

    EditText phoneEdit;
    EditText passwordEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipLoginActivity.class));
    }

    /**
     * Records where the login was asked for (an action type and the id of the item involved).
     */
    public static void start(Context context, String actionType, String sourceId) {
        context.startActivity(buildIntent(context, actionType, sourceId));
    }

    public static void start(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    /**
     * The flag of the header login button is not used by the login screen.
     */
    public static void start(Activity activity, boolean fromHeader, int requestCode) {
        startForResult(activity, requestCode);
    }

    public static void start(Activity activity, int requestCode, String actionType, String sourceId) {
        startForResult(activity, requestCode, actionType, sourceId);
    }

    /**
     * Intent without extras; the starter gets result 1 after a sign-in.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipLoginActivity.class), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, String actionType, String sourceId) {
        activity.startActivityForResult(buildIntent(activity, actionType, sourceId), requestCode);
    }

    static Intent buildIntent(Context context, String actionType, String sourceId) {
        Intent intent = new Intent(context, VipLoginActivity.class);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_login);
        phoneEdit = (EditText) findViewById(R.id.vip_login_phone);
        passwordEdit = (EditText) findViewById(R.id.vip_login_password);
        findViewById(R.id.vip_login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.vip_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is started for a result so that its RESULT_OK can count as a
                // sign-in here.
                VipRegisterActivity.startForResult(VipLoginActivity.this, REQUEST_REGISTER);
            }
        });
    }

    void login() {
        final String phone = phoneEdit.getText().toString().trim();
        // Only the phone is trimmed; the password is sent exactly as typed.
        final String password = passwordEdit.getText().toString();
        // Either field blank stops here with a toast and no request.
        if (StringUtils.isBlank(phone) || StringUtils.isBlank(password)) {
            ToastUtils.show(this, "请输入手机号和密码");
            return;
        }
        final ZhiyueApplication app = (ZhiyueApplication) getApplication();
        new AsyncTask<Void, Void, AppStartup>() {
            @Override
            protected AppStartup doInBackground(Void... params) {
                try {
                    return app.getModelDelegate().login("phone", phone, password, app.isCached(), app.isLocked());
                } catch (Exception e) {
                    // Any exception becomes null and is reported as a failed login.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(AppStartup startup) {
                // A reply without a token counts as failure even though one arrived.
                if (startup != null && StringUtils.isNotBlank(startup.getToken())) {
                    onSignedIn();
                } else {
                    ToastUtils.show(VipLoginActivity.this, "登录失败，请检查手机号和密码");
                }
            }
        }.execute();
    }

    void onSignedIn() {
        ((ZhiyueApplication) getApplication()).reloadContent();
        // Posted after the application is asked to reload its content; EventBus delivers
        // LoginSuccessEvent to its registered subscribers.
        EventBus.getDefault().post(new LoginSuccessEvent());
        ToastUtils.show(this, "登录成功");
        // The result is 1, not RESULT_OK, which Android defines as -1.
        setResult(1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration counts; any other reply leaves this screen open for a
        // password login.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            onSignedIn();
        }
    }
}
