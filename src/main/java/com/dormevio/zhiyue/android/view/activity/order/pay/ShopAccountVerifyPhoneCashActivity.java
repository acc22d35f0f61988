/*
 * Builds a form in code with the amount passed by startForResult, a button that asks the server to
 * text a code to the logged-in user's phone, a code field and a confirm button. Confirming runs
 * three calls in order on one background thread: the code check, the account lookup for the bank
 * card, and the withdrawal apply with that card. The code check gates the other two calls. A
 * refused code is reported through a flag that is set on the background thread and read on the UI
 * thread.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderAccountManager;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.Serializable;

/**
 * Confirms a withdrawal with an SMS code sent to the user's phone: the code is checked, then the
 * amount is applied for to the account's bank card. The server's answer comes back as the
 * "accountinfo_meta" extra of a RESULT_OK; a refused code keeps the screen open.
 */
public class ShopAccountVerifyPhoneCashActivity extends FrameActivity {

    /**
     * Read only when confirm is tapped; its input type limits entry to digits.
     */
    EditText codeEdit;

    public static void startForResult(Activity activity, int requestCode, String amount) {
        Intent intent = new Intent(activity, ShopAccountVerifyPhoneCashActivity.class);
        intent.putExtra("amount", amount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        TextView amountView = new TextView(this);
        amountView.setText("提现金额：" + getIntent().getStringExtra("amount"));
        body.addView(amountView);
        Button send = new Button(this);
        send.setText("获取验证码");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        body.addView(send);
        codeEdit = new EditText(this);
        codeEdit.setHint("验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        body.addView(codeEdit);
        Button apply = new Button(this);
        apply.setText("确认提现");
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        body.addView(apply);
        setContentView(body);
    }

    OrderAccountManager accountManager() {
        return ZhiyueApplication.getInstance().getModelDelegate().getOrderManagers().getOrderAccountManager();
    }

    void sendCode() {
        User user = ZhiyueApplication.getInstance().getModelDelegate().getUser();
        // With no logged-in user the phone is null, and it is still passed to accountSms.
        final String phone = user == null ? null : user.getPhone();
        new AsyncTask<Void, Void, VoSendSmsResult>() {
            @Override
            protected VoSendSmsResult doInBackground(Void... params) {
                try {
                    return accountManager().accountSms(phone);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(VoSendSmsResult result) {
                // A result value of 0 means the code was sent; a null from an exception, or any
                // other value, shows the failure toast.
                ToastUtils.show(ShopAccountVerifyPhoneCashActivity.this,
                        result != null && result.getResult() == 0 ? "验证码已发送" : "验证码发送失败");
            }
        }.execute();
    }

    void apply() {
        final String code = codeEdit.getText().toString().trim();
        // Trimmed empty input stops here without any request, so the server never sees a blank
        // code.
        if (code.length() == 0) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        final String amount = getIntent().getStringExtra("amount");
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        new AsyncTask<Void, Void, AccountInfoMeta>() {
            // Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that
            // order, so the UI thread sees the value the worker set.
            boolean codeRefused;

            @Override
            protected AccountInfoMeta doInBackground(Void... params) {
                try {
                    VoSendSmsResult check = model.smsCheck(code);
                    // A null reply also counts as refused, and returning before the account calls
                    // means no withdrawal is applied for.
                    if (check == null || check.getResult() != 0) {
                        codeRefused = true;
                        return null;
                    }
                    // The withdrawal goes to the bank card of the user's account, the one the form shows.
                    AccountInfoMeta account = accountManager().accountInfo(model.getUserId());
                    // No account, or no bank on the account, gives a null bank code, which is
                    // still passed to withdrawApply.
                    String bankCode = account == null || account.getBank() == null ? null : account.getBank().getId();
                    // The two middle arguments are always null here; only the amount and the bank
                    // code vary.
                    return accountManager().withdrawApply(amount, null, null, bankCode);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(AccountInfoMeta info) {
                // A refused code only shows a toast and sets no result, leaving the screen open so
                // the user can type again.
                if (codeRefused) {
                    ToastUtils.show(ShopAccountVerifyPhoneCashActivity.this, "验证码错误");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("accountinfo_meta", (Serializable) info);
                setResult(RESULT_OK, data);
                finish();
            }
        }.execute();
    }
}
