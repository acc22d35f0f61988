/*
 * Lets the user pick a portal region. start() opens this screen for a result, and onInit builds
 * the header, the back button, the retry view and an empty adapter, then calls load(true).
 * Locating shows a loading dialog and passes the outcome to a LocationCallbackAdapter that holds
 * this activity, its handler and that dialog. loadRegionsByLocation stops locating and builds the
 * RegionListController that fills listView. The handler and locationHelper are kept across retries
 * and released in onDestroy, and the caller reads the answer back with getSelectedRegion.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.util.ArrayList;

/**
 * Region choice: lists the regions near the user (located first) and returns the chosen one as
 * JSON under "PORTAL_REGION" (RegionSelectCallback).
 */
public class PortalRegionListActivity extends ZhiyueSlideActivity {
    /**
     * Extra key that start() writes and onInit reads back for the adapter; TITLE below works the
     * same way for the header.
     */
    static final String SELECTED_REGION_ID = "selectedRegionId";
    static final String TITLE = "title";

    /** Location of the user as "longitude,latitude"; blank until located. */
    String lbs = "";
    RegionListAdapter3 regionAdapter;
    RegionListController regionController;
    private LoadMoreListView listView;
    /**
     * Created on the first locate and reused by every retry; loadRegionsByLocation stops it and
     * onDestroy destroys it.
     */
    private LocationHelper locationHelper;
    /**
     * Given to each LocationCallbackAdapter; onDestroy removes everything still queued on it, so
     * nothing queued runs after the screen is gone.
     */
    private final Handler handler = new Handler();

    /** Opens the list for a result (request 3), the given region marked as chosen. */
    public static void start(Activity activity, String title, String selectedRegionId) {
        Intent intent = new Intent(activity, PortalRegionListActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(SELECTED_REGION_ID, selectedRegionId);
        // The caller's onActivityResult has to compare the request code against 3 before it reads
        // the result with getSelectedRegion.
        activity.startActivityForResult(intent, 3);
    }

    /** The region a result carries, or null. */
    public static PortalRegion getSelectedRegion(Intent data) {
        String json = data.getStringExtra("PORTAL_REGION");
        // A missing or blank extra gives null here, and so does JSON that fails to parse (the
        // catch below), so the caller needs only one null check.
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(json, PortalRegion.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_portal_region_list);
        String title = getIntent().getStringExtra(TITLE);
        if (StringUtils.isNotBlank(title)) {
            ((TextView) findViewById(R.id.header_title)).setText(title);
        }
        findViewById(R.id.btn_back).setOnClickListener(new PortalRegionCloseListener(this));
        findViewById(R.id.lay_region_failed).setOnClickListener(new LoadClickListener(this));
        listView = (LoadMoreListView) findViewById(R.id.region_item_list);
        regionAdapter = new RegionListAdapter3(new ArrayList<PortalRegion>(), getLayoutInflater(),
                ZhiyueApplication.getInstance(), this, null, true, getIntent().getStringExtra(SELECTED_REGION_ID));
        listView.setAdapter(regionAdapter);
        // The first load always locates; a tap on the retry view starts load again through
        // LoadClickListener.
        load(true);
    }

    /** Locates the user first when asked to, else loads the regions near the last location. */
    final void load(boolean locate) {
        // The retry view is hidden on every attempt, so it only shows again if this attempt fails.
        findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        if (!locate) {
            loadRegionsByLocation(lbs);
            return;
        }
        // The dialog is handed to the callback adapter; this method never dismisses it itself.
        Dialog dialog = CuttDialogs.createLoadingDialog(this, getLayoutInflater(), R.string.region_locating);
        dialog.show();
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        // The callback is replaced on every locate, so a retry reports to its own new dialog and
        // not to an earlier one.
        locationHelper.setCallback(new LocationCallbackAdapter(this, handler, dialog));
        locationHelper.startLocation();
    }

    /**
     * The parameter shadows the field; load(false) passes the field, so the last stored location
     * is used.
     */
    final void loadRegionsByLocation(String lbs) {
        // Locating is stopped first, so no further position arrives while the regions load.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // Each call builds a new controller and replaces the one before it, along with whatever it
        // had loaded.
        regionController = new RegionListController(app.getModelDelegate(), app, listView, null, null,
                app.getAppId(), lbs, new RegionListCallback(this));
    }

    /** Shows the retry view; a tap on it locates again. */
    final void showLocationFailed() {
        findViewById(R.id.lay_region_failed).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base onDestroy runs first; clearing the handler and destroying the helper afterward
        // stops late location callbacks from touching the destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }
}
