/*
 * Shows a dialog with a search box over a result list backed by a RegionListAdapter3. The search
 * action on the keyboard runs an AsyncQueryTask, which asks the region manager for regions that
 * match the trimmed keyword, and handle() puts the result into the adapter. resultAdapter is
 * shared between show and handle, so show has to run before any search can display results.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;

/**
 * Dialog that finds regions by name; a found region is chosen like one of the list.
 */
class RegionSearchHelper implements TextView.OnEditorActionListener, AsyncQueryTask.AsyncQueryCallback<PortalRegions> {
    final LayoutInflater inflater;
    final ZhiyueApplication app;
    final Activity activity;
    /**
     * Replaced on every show(), so results always go to the adapter of the most recent dialog.
     */
    private RegionListAdapter3 resultAdapter;

    RegionSearchHelper(LayoutInflater inflater, ZhiyueApplication app, Activity activity) {
        this.inflater = inflater;
        this.app = app;
        this.activity = activity;
    }

    void show(FeedInfo navigator, String selectedId) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint(R.string.region_search_hint);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(this);
        ListView results = new ListView(activity);
        resultAdapter = new RegionListAdapter3(new ArrayList<PortalRegion>(), inflater, app, activity, navigator, false, selectedId);
        results.setAdapter(resultAdapter);
        content.addView(input);
        content.addView(results);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        // The adapter gets the dialog before it is shown, so it holds the dialog while it is open.
        resultAdapter.guideDialog = dialog;
        dialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Surrounding spaces are trimmed: "  park " searches "park", and an all-space entry
        // returns false without a query, leaving the action to the system.
        final String keyword = v.getText().toString().trim();
        if (StringUtils.isBlank(keyword)) {
            return false;
        }
        // Every search action starts its own task; each result replaces the adapter's contents
        // when it arrives.
        new AsyncQueryTask<PortalRegions>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = app.getModelDelegate().getPortalRegionListManager().searchRegions(app.getAppId(), keyword);
            }
        }.setCallback(this).execute();
        // Returning true consumes the search action.
        return true;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, PortalRegions result, int count) {
        // Errors and null results are ignored, so the list keeps whatever it showed before.
        if (result != null) {
            resultAdapter.updateRegions(result.getItems(), true);
        }
    }
}
