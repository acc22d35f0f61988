/*
 * Builds a header of four text views above the company list and binds a JobsAdapter to the list in
 * the constructor. bind then fills the header and starts one job query for the activity's user,
 * with this helper as the callback that puts the returned articles into the adapter. setAutoPlay,
 * onPause and release serve the screen's lifecycle calls and do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;

/**
 * Company page content: a header with the company's name, description, address and telephone
 * above the list of its jobs.
 */
class CorporateHeaderHelper implements AsyncQueryTask.AsyncQueryCallback<MixFeedBvo> {
    final CorporateHomeActivity activity;
    final LoadMoreListView listView;
    final JobsAdapter jobsAdapter;
    private final TextView nameView;
    private final TextView descView;
    private final TextView addressView;
    private final TextView telephoneView;

    CorporateHeaderHelper(CorporateHomeActivity activity) {
        this.activity = activity;
        // The activity's layout must already be set, since the list is looked up by id.
        listView = (LoadMoreListView) activity.findViewById(R.id.corporate_home_list);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not density-independent units.
        header.setPadding(30, 30, 30, 30);
        nameView = new TextView(activity);
        // Size is in scaled pixels, the TextView default unit.
        nameView.setTextSize(18);
        descView = new TextView(activity);
        addressView = new TextView(activity);
        telephoneView = new TextView(activity);
        header.addView(nameView);
        header.addView(descView);
        header.addView(addressView);
        header.addView(telephoneView);
        // The header is added before the adapter is set, which older ListView versions require.
        listView.getListView().addHeaderView(header);
        jobsAdapter = new JobsAdapter(activity, new ArrayList<MixFeedItemBvo>());
        listView.setAdapter(jobsAdapter);
    }

    /** The last position known to the network provider, or null. */
    static Location getLastLocation(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Returns null when the provider has no stored fix. A missing location permission
            // throws SecurityException, which also becomes null.
            return manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Shows the company and loads its jobs. */
    void bind(VoCorporate corporate) {
        // corporate must not be null; its fields go straight into the header, and a null field
        // shows as empty text.
        nameView.setText(corporate.getName());
        descView.setText(corporate.getDesc());
        addressView.setText(corporate.getAddress());
        telephoneView.setText(corporate.getTelephone());
        new AsyncQueryTask<MixFeedBvo>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Always asks with the same empty cursor that JobsAdapter starts with.
                result.result = ZhiyueApplication.getInstance().getModel().getCorporateJobs(activity.userId, "");
            }
        }.setCallback(this).execute();
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, MixFeedBvo result, int count) {
        // Errors and empty results leave the current rows; a non-null list replaces them entirely.
        if (result != null && result.getArticles() != null) {
            jobsAdapter.setData(result.getArticles());
        }
    }

    /** The list the page scrolls, moved when the input bar opens. */
    LoadMoreListView getListController() {
        return listView;
    }

    /** The header has no slideshow, so there is nothing to start or stop. */
    void setAutoPlay(boolean autoPlay) {
    }

    void onPause() {
    }

    void release() {
    }
}
