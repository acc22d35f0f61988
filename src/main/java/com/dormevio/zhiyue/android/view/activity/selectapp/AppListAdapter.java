/*
 * Builds one flat row list for the city picker from two sources: the owner activity's saved recent
 * cities and the loaded region meta. ids and names are parallel lists, always filled together
 * through add, so position i names and identifies the same city. Each row marks the current app
 * with a suffix. On a tap, a row hands its id and name to the controller, which passes them to its
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list: recently picked cities, the city recommended for the position, then every city
 * by province. The current city is marked.
 */
class AppListAdapter extends BaseAdapter {

    final Activity activity;
    final CityListController controller;
    final String currentAppId;
    final int source;
    /**
     * Parallel to names. Both are cleared and refilled only in setMeta.
     */
    final List<String> ids = new ArrayList<String>();
    final List<String> names = new ArrayList<String>();

    AppListAdapter(Activity activity, CityListController controller, String currentAppId, int source) {
        this.activity = activity;
        this.controller = controller;
        this.currentAppId = currentAppId;
        this.source = source;
    }

    void setMeta(AppListAndRegionMeta meta) {
        // Cleared first, so each new meta replaces the rows instead of adding to them.
        ids.clear();
        names.clear();
        List<CityListController.CityEntry> history = controller.owner.getCityHistory();
        if (history != null) {
            for (CityListController.CityEntry entry : history) {
                add(entry.getId(), entry.getName());
            }
        }
        // An app id of 0 counts as no recommendation and adds no row.
        if (meta.getRecommendCity() != null && meta.getRecommendCity().getAppId() != 0) {
            add(String.valueOf(meta.getRecommendCity().getAppId()), meta.getRecommendCity().getName());
        }
        if (meta.getProvinceBvo() != null) {
            for (AppListAndRegionMeta.ProvinceBvo province : meta.getProvinceBvo()) {
                // A city that is also in the recent list is added again here, so it can appear
                // twice.
                for (AppListAndRegionMeta.CityBvo city : province.getCityList()) {
                    add(String.valueOf(city.getAppId()), city.getName());
                }
            }
        }
        notifyDataSetChanged();
    }

    void add(String id, String name) {
        ids.add(id);
        names.add(name);
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setPadding(32, 24, 32, 24);
        // Ids are compared as strings. A currentAppId of "12" marks the row whose id is "12".
        boolean current = StringUtils.equals(currentAppId, ids.get(position));
        row.setText(names.get(position) + (current ? "（当前）" : ""));
        // A fresh listener is made on each bind and captures this position, so a recycled row
        // selects the city it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.select(ids.get(position), names.get(position));
            }
        });
        return row;
    }
}
