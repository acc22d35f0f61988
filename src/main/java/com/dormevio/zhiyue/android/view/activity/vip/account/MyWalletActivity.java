/*
 * Builds the wallet screen in code: a balance line, a withdraw button and four buttons that open
 * other screens. The balance is fetched in an AsyncTask at creation and kept in the balance field.
 * A withdraw tap first loads the user's account info in the background and then opens the withdraw
 * form with that cached balance and the bank details. When the form comes back with RESULT_OK, the
 * balance is fetched again.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The user's wallet: the balance the server reports, a withdrawal of it to the bound bank card,
 * and entries to the trade details, red packets, promotion balance and own promotion.
 */
public class MyWalletActivity extends FrameActivity {

    /**
     * Request code that lets onActivityResult recognise the withdraw form's result.
     */
    static final int REQUEST_WITHDRAW = 1;

    TextView balanceView;
    /**
     * Balance from the last successful load; it is 0 until the first load succeeds, and it is the
     * amount handed to the withdraw form.
     */
    float balance;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        balanceView = new TextView(this);
        body.addView(balanceView);
        Button withdraw = new Button(this);
        withdraw.setText(R.string.withdraw_deposit);
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
        body.addView(withdraw);
        addEntry(body, "交易明细", DealDetailActivity.class);
        addEntry(body, "我的红包", MyRedPacketActivity.class);
        addEntry(body, "推广余额", BalanceOfPromotionActivity.class);
        addEntry(body, "我的推广", MyPromoteActivity.class);
        setContentView(body);
        // The balance line stays empty until this background load finishes.
        loadBalance();
    }

    /**
     * Adds a button that starts the given screen with a plain intent carrying no extras.
     */
    void addEntry(LinearLayout body, String text, final Class<? extends Activity> screen) {
        Button entry = new Button(this);
        entry.setText(text);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity.this, screen));
            }
        });
        body.addView(entry);
    }

    /**
     * The request runs on a background thread, and the UI is touched only in onPostExecute.
     */
    void loadBalance() {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        new AsyncTask<Void, Void, WalletMeta>() {
            @Override
            protected WalletMeta doInBackground(Void... params) {
                try {
                    return model.getUserManager().myWallet();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(WalletMeta wallet) {
                if (wallet == null) {
                    showShortToastRes(R.string.action_fail);
                    return;
                }
                balance = wallet.getBalance();
                // The text is the balance as formatted by StringUtils.formatFloat, after the
                // prefix.
                balanceView.setText("余额：¥" + StringUtils.formatFloat(balance));
            }
        }.execute();
    }

    /**
     * Opens the withdraw form for the balance, to the bank card of the user's account.
     */
    void withdraw() {
        // Account info is requested for the current user id from the model.
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        new AsyncTask<Void, Void, AccountInfoMeta>() {
            @Override
            protected AccountInfoMeta doInBackground(Void... params) {
                try {
                    return model.getOrderManagers().getOrderAccountManager().accountInfo(model.getUserId());
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(AccountInfoMeta account) {
                // Without account info or a bound bank, the form is not opened and only a failure
                // toast appears.
                if (account == null || account.getBank() == null) {
                    showShortToastRes(R.string.action_fail);
                    return;
                }
                // Passes the balance cached at this moment, the bank id and name, and the account
                // number. The result comes back under REQUEST_WITHDRAW.
                VipAccountWithdrawApplyActivity.start(MyWalletActivity.this, balance, account.getBank().getId(),
                        account.getBank().getName(), null, account.getAccount(), "", REQUEST_WITHDRAW, 0);
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the withdraw form reloads the balance; a cancel or any other
        // request leaves it unchanged.
        if (requestCode == REQUEST_WITHDRAW && resultCode == RESULT_OK) {
            loadBalance();
        }
    }
}
