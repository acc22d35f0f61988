/*
 * Builds its rows in code: a check box bound to the per-user push setting, a link to the about
 * page and a sign-out row, then gives every row the same size. The check box writes straight
 * through to AppSettings on each change, keyed by the user id read once at creation. Sign-out runs
 * the server call off the main thread, and only on success reloads the app's content and closes
 * the screen.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The app's settings: the user's push notification switch, the about page and signing out.
 */
public class SettingActivity extends ZhiyueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        // Read once at creation and used both to read the switch and to write it.
        final String userId = settings.getCurrentUserId();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CheckBox push = new CheckBox(this);
        push.setText("接收推送通知");
        push.setChecked(settings.isEnabled(userId, "switch"));
        push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once under the same user id and key that the initial
                // state was read from.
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
        TextView logout = new TextView(this);
        logout.setText("退出登录");
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        root.addView(logout);
        // Each row gets the height of a finger tap and some room at the sides.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // Every child is cast to TextView, which holds because CheckBox is a TextView subclass and
        // the other rows are TextViews.
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView row = (TextView) root.getChildAt(i);
            // Sizes are dp scaled to pixels: at density 2.0 the side padding is 32 px and the
            // minimum height 96 px.
            row.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, 0, pad, 0);
        }
        setContentView(root);
    }

    /** Signs out on the server; the anonymous user of its answer replaces the signed-in one. */
    void logout() {
        final ZhiyueApplication app = ZhiyueApplication.getInstance();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    ZhiyueModel model = app.getModelDelegate();
                    // Uses the model's current user id and the app's cached and locked flags as
                    // they are at the moment of the call.
                    model.logout(model.getUserId(), app.isCached(), app.isLocked());
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                if (done) {
                    // Runs on the main thread after the call; the content is reloaded before the
                    // screen closes.
                    app.reloadContent();
                    finish();
                } else {
                    ToastUtils.show(SettingActivity.this, R.string.action_fail);
                }
            }
        }.execute();
    }
}
