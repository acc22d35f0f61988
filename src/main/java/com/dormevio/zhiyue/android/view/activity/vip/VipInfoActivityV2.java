package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

/**
 * The signed-in user's own information: one row per item, each opening its editor. Started with
 * type "nick", it opens the nickname editor at once.
 */
public class VipInfoActivityV2 extends FrameActivity {

    static final int REQUEST_EDIT = 1;

    LinearLayout body;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipInfoActivityV2.class));
    }

    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, VipInfoActivityV2.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        setContentView(body);
        bindRows();
        if (savedInstanceState == null && StringUtils.equals("nick", getIntent().getStringExtra("type"))) {
            openRename();
        }
    }

    void bindRows() {
        body.removeAllViews();
        final User user = ((ZhiyueApplication) getApplication()).getModelDelegate().getUser();
        if (user == null) {
            return;
        }
        addRow("昵称", user.getName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRename();
            }
        });
        addRow("地址", user.getAddr(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipInfoActivityV2.this, VipInfoAddrActivity.class);
                intent.putExtra("address", user.getAddr());
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        addRow("我能做什么", user.getSkillDesc(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatICanDoActivity.startWithUserDesc(VipInfoActivityV2.this, REQUEST_EDIT, user.getSkillDesc());
            }
        });
        addRow("修改密码", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipInfoActivityV2.this, VipChangePasswordActivity.class));
            }
        });
    }

    void addRow(String label, String value, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setPadding(32, 32, 32, 32);
        row.setText(label + "    " + (value == null ? "" : value));
        row.setOnClickListener(listener);
        body.addView(row);
    }

    void openRename() {
        User user = ((ZhiyueApplication) getApplication()).getModelDelegate().getUser();
        VipInfoRenameActivity.start(this, user == null ? "" : user.getName(), 0, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT) {
            setResult(1);
            bindRows();
        }
    }
}
