/*
 * Sits between the city list adapter and the rest of the city screen. The adapter reports taps
 * through select; the screen supplies the listener and the owner, whose appListAdapter and recent
 * cities are read. CityEntry is the stored form of one recent city, compared by id.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

/**
 * Hands a city picked in the list to the listener the city screen registers.
 */
public class CityListController {

    /** A city the user picked before, kept in the settings. */
    public static class CityEntry {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** Entries are the same city when their ids match. */
        @Override
        public boolean equals(Object other) {
            // Two entries with the same id are equal even when their names differ.
            return other instanceof CityEntry && id != null && id.equals(((CityEntry) other).id);
        }

        @Override
        public int hashCode() {
            // Hashes only the id, to match equals; a null id hashes to 0.
            return id == null ? 0 : id.hashCode();
        }
    }

    final Activity activity;
    final SelectCityDistrictActivity owner;
    /**
     * Null until setListener is called; taps made before then are dropped.
     */
    CityListListener listener;

    public CityListController(Activity activity, SelectCityDistrictActivity owner) {
        this.activity = activity;
        this.owner = owner;
    }

    void setListener(CityListListener listener) {
        this.listener = listener;
    }

    void select(String appId, String name) {
        if (listener != null) {
            listener.onCitySelected(appId, name);
        }
    }

    /** Back on the screen: the recent cities may have changed. */
    void onResume() {
        // Only redraws rows already built. The row list itself changes only in setMeta.
        if (owner.appListAdapter != null) {
            owner.appListAdapter.notifyDataSetChanged();
        }
    }
}
