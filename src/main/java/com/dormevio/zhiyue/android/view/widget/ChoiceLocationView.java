/*
 * A horizontal LinearLayout holding one TextView built in code; setLocation stores the name, type
 * and lbs and shows the name, and the getters return the stored values.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of a post page showing where the post is made: the page sets it from the address it
 * located, and reads it back when the post is sent.
 */
public class ChoiceLocationView extends LinearLayout {

    final TextView nameView;
    /**
     * The name and lbs start empty, and setLocation turns null into empty, so these getters never
     * return null.
     */
    String locationName = "";
    /**
     * Stays 0 until setLocation is called.
     */
    int locationType;
    String lbs = "";

    public ChoiceLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameView = new TextView(context);
        addView(nameView);
    }

    /** type 0 is a located address; lbs is the place's "lat,lng" text. */
    public void setLocation(String locationName, int type, String lbs) {
        this.locationName = locationName == null ? "" : locationName;
        this.locationType = type;
        this.lbs = lbs == null ? "" : lbs;
        nameView.setText(this.locationName);
    }

    /** A located address is no point of interest: 0. */
    public int getPoiId() {
        return 0;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLbs() {
        return lbs;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        // The address is the same text as the location name.
        return locationName;
    }

    /** The row opens no page itself, so no result concerns it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
