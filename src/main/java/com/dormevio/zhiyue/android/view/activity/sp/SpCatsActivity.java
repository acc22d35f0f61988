/*
 * Provides the category tab as a controller that a host screen creates and initialises with an
 * SpCatsArgs. initialize puts the title above the list as a header and attaches an empty adapter.
 * It then fetches the category tree in the background and appends one row per top-level child when
 * the result arrives.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;

import java.util.ArrayList;

/**
 * The service provider categories tab.
 */
public class SpCatsActivity extends FrameActivity {

    /** What the main screen hands the tab: its title. */
    public static class SpCatsArgs {
        /**
         * Shown as the list's header text.
         */
        public final String title;

        public SpCatsArgs(String title) {
            this.title = title;
        }
    }

    /**
     * The categories of the service category tree (the shop columns among them) under the tab's
     * title, one row each.
     */
    public static class SpCatsController extends BaseController {
        /**
         * The header and adapter are attached to this list inside initialize, so initialize must
         * run before the list is shown.
         */
        final ListView listView;
        ArrayAdapter<String> adapter;

        public SpCatsController(Activity activity, ListView listView) {
            super(activity, listView);
            this.listView = listView;
        }

        @Override
        public boolean initialize(Bundle savedInstanceState, Object args) {
            TextView title = new TextView(activity);
            // args must be an SpCatsArgs; any other object fails with a ClassCastException here.
            title.setText(((SpCatsArgs) args).title);
            // Passing false makes the header a non-selectable row.
            listView.addHeaderView(title, null, false);
            // The adapter starts with a fresh, empty list that the background result appends to.
            adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(adapter);
            new AsyncTask<Void, Void, SpCatList>() {
                @Override
                protected SpCatList doInBackground(Void... params) {
                    try {
                        return ZhiyueApplication.getInstance().getModelDelegate().getSpManagers().getSpCatsManager()
                                .updateSpCatList(false);
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(SpCatList cats) {
                    // A fetch error and a tree without children are treated alike: a failure
                    // message and no rows.
                    if (cats == null || cats.getSons() == null) {
                        showMessage("加载失败");
                        return;
                    }
                    // Only the direct children of the root are listed; deeper levels are not
                    // shown.
                    for (SpCatList cat : cats.getSons()) {
                        adapter.add(cat.getCatItem().getName());
                    }
                }
            }.execute();
            // Returns true before any data arrives, since loading finishes later on the main
            // thread.
            return true;
        }
    }
}
