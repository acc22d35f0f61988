/*
 * Lists the names of the application's app contexts and switches to the tapped one. The app is
 * switched before FixNavActivity is started, so that main screen opens on the chosen app.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app square: the apps opened in this run; a tap goes into that app's main screen.
 */
public class AppSquareActivity extends ZhiyueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The contexts are copied once, so list positions stay matched to the names shown even if
        // the application's own list changes later.
        final List<AppContext> apps = new ArrayList<AppContext>(app.getAppContexts());
        List<String> names = new ArrayList<String>();
        for (AppContext context : apps)
            names.add(context.getAppName());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppContext picked = apps.get(position);
                // A context with no parent app passes null as the parent id.
                app.switchApp(picked.getAppId(), picked.getParentApp() == null ? null : picked.getParentApp().getAppId());
                // CLEAR_TOP drops any activities above an existing FixNavActivity in the task, so
                // the user lands on a single main screen for the newly chosen app.
                startActivity(new Intent(AppSquareActivity.this, FixNavActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        setContentView(list);
    }
}
