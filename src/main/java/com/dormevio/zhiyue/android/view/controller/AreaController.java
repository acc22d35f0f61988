/*
 * Builds a TextView for a feed item's area and acts as its click listener. setAreaDesc can swap
 * the area later, which updates both the text and what a tap does. A tap on a closed area passes
 * the click to the hide listener. A tap on an open area opens that area's keyword feed.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;

/**
 * The area line of a feed item: the area's name, opening the area's feed when tapped; a closed
 * area hides its line through the hide listener.
 */
public class AreaController implements View.OnClickListener {
    final Activity activity;
    final View.OnClickListener hideListener;
    final TextView view;
    AreaDesc areaDesc;

    public AreaController(Activity activity, AreaDesc areaDesc, View.OnClickListener hideListener) {
        this.activity = activity;
        this.hideListener = hideListener;
        this.view = new TextView(activity);
        view.setOnClickListener(this);
        // Runs last, so the view and its listener exist before the text is set. areaDesc must not
        // be null, because its name is read at once.
        setAreaDesc(areaDesc);
    }

    public View getView() {
        return view;
    }

    public void setAreaDesc(AreaDesc areaDesc) {
        this.areaDesc = areaDesc;
        view.setText(areaDesc.getName());
    }

    @Override
    public void onClick(View v) {
        // The close flag is read at tap time, so an area set later by setAreaDesc takes effect on
        // the next tap.
        if (areaDesc.isClose())
            hideListener.onClick(v);
        else
            AreaKeyWordFeedActivity.start(activity, areaDesc.getAreaId(), areaDesc.getName());
    }
}
