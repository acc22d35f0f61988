package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The user's collections: articles, shops and services, one tab each.
 */
public class MyCollectionActivity extends FrameActivity {

    FrameLayout container;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        tabs.addView(tab("文章", new MyTopicFragment()));
        tabs.addView(tab("店铺", new MyCollectedShopFragment()));
        tabs.addView(tab("服务", new MyCollectedSpFragment()));
        body.addView(tabs);
        container = new FrameLayout(this);
        container.setId(savedInstanceState != null
                ? savedInstanceState.getInt("container_id", View.generateViewId())
                : View.generateViewId());
        // the shown tab's list takes the room below the tabs
        body.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(body);
        if (savedInstanceState == null) {
            show(new MyTopicFragment());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("container_id", container.getId());
    }

    TextView tab(String label, final Fragment fragment) {
        TextView tab = new TextView(this);
        tab.setPadding(32, 24, 32, 24);
        tab.setText(label);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(fragment);
            }
        });
        return tab;
    }

    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }
}
