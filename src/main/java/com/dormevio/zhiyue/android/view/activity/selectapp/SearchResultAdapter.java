/*
 * Holds the filtered cities that the search activity passes to setData, and binds each one to a
 * text row.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities matching the search; a tap returns the city ("selectAppId", "selectCityName") as
 * RESULT_OK.
 */
class SearchResultAdapter extends BaseAdapter {

    final Activity activity;
    /**
     * Starts empty, so getCount is 0 before the first filter.
     */
    List<AppListAndRegionMeta.CityBvo> cities = new ArrayList<AppListAndRegionMeta.CityBvo>();

    SearchResultAdapter(Activity activity) {
        this.activity = activity;
    }

    void setData(List<AppListAndRegionMeta.CityBvo> cities) {
        // The list is kept as passed, not copied. Later changes to it by the caller show after the
        // next notify.
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setPadding(32, 24, 32, 24);
        // Final so the click listener below returns the city bound now, not whatever sits at the
        // position later.
        final AppListAndRegionMeta.CityBvo city = cities.get(position);
        row.setText(city.getName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The app id is sent as a string, so 12 becomes "12", the same form the city list
                // uses for ids.
                data.putExtra("selectAppId", String.valueOf(city.getAppId()));
                data.putExtra("selectCityName", city.getName());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
        return row;
    }
}
