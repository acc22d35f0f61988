/*
 * Builds back, red packet and close buttons, then asks toCheckRedPacketMine for the user's red
 * packet data. A successful result is stored in both likeStatsMeta and redPackageData, where code
 * holding this activity, such as the red packet click listener it is given to, can read it. Both
 * fields are null until the response arrives.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The user's own promotion: the red packet entry opens the creator while nothing has been liked
 * yet, the red packet list otherwise.
 */
public class MyPromoteActivity extends FrameActivity {

    /**
     * Set in the same callback as redPackageData, so both refer to the same response object.
     */
    MyRedPacketMeta likeStatsMeta;
    MyRedPacketMeta redPackageData;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyPromoteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(button("返回", new MyPromoteBackListener(this)));
        body.addView(button("红包推广", new MyPromoteRedPacketClickListener(this)));
        body.addView(button("关闭", new MyPromoteCloseListener(this)));
        setContentView(body);
        // Requested after the buttons exist, so a tap can come before the fields are filled.
        ZhiyueApplication.getInstance().getModelDelegate().toCheckRedPacketMine(this,
                new com.okhttplib.a.e<MyRedPacketMeta>() {
                    @Override
                    public void onSuccess(MyRedPacketMeta meta) {
                        likeStatsMeta = meta;
                        redPackageData = meta;
                    }
                });
    }

    Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
