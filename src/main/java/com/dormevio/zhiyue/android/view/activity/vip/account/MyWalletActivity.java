package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The user's wallet: entries to the trade details, red packets, promotion balance and own
 * promotion.
 */
public class MyWalletActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        addEntry(body, "交易明细", DealDetailActivity.class);
        addEntry(body, "我的红包", MyRedPacketActivity.class);
        addEntry(body, "推广余额", BalanceOfPromotionActivity.class);
        addEntry(body, "我的推广", MyPromoteActivity.class);
        setContentView(body);
    }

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
}
