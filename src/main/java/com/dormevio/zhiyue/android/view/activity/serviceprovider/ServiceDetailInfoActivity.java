package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Detail page of a local service (service provider), by id.
 */
public class ServiceDetailInfoActivity extends FrameActivity {

    public static void start(Activity activity, String title, String serviceId) {
        Intent intent = new Intent(activity, ServiceDetailInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("serviceId", serviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        String title = getIntent().getStringExtra("title");
        text.setText((title == null ? "服务" : title) + " " + getIntent().getStringExtra("serviceId"));
        setContentView(text);
    }
}
