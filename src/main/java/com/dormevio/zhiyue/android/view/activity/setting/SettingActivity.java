package com.dormevio.zhiyue.android.view.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The app's settings: the user's push notification switch, and the about page.
 */
public class SettingActivity extends ZhiyueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        final String userId = settings.getCurrentUserId();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CheckBox push = new CheckBox(this);
        push.setText("接收推送通知");
        push.setChecked(settings.isEnabled(userId, "switch"));
        push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.putBoolean(userId, "switch", isChecked);
            }
        });
        root.addView(push);
        TextView about = new TextView(this);
        about.setText("关于");
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });
        root.addView(about);
        setContentView(root);
    }
}
