/*
 * Supplies the article screen's area view, which opens the area's keyword feed when tapped. The
 * view is built on the first getLocationView call and reused after that. Of the constructor's
 * arguments, only the activity and the area are kept.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;

/**
 * The article screen's area line: the area the article is from, opening that area's feed.
 */
public class LocationController extends ActionController implements View.OnClickListener {
    final Activity activity;
    final AreaDesc areaDesc;
    TextView locationView;

    public LocationController(Activity activity, MixFeedItemBvo feedItem, AreaDesc areaDesc, Article article,
                              boolean showNext, boolean hasMore) {
        this.activity = activity;
        this.areaDesc = areaDesc;
    }

    @Override
    public View getLocationView() {
        // Created once. Later calls return the same view, and areaDesc is final, so the text
        // always matches the area.
        if (locationView == null) {
            locationView = new TextView(activity);
            locationView.setText(areaDesc.getName());
            locationView.setOnClickListener(this);
        }
        return locationView;
    }

    @Override
    public void onClick(View v) {
        // Opens the same target as AreaController's open case, but without the closed-area check.
        AreaKeyWordFeedActivity.start(activity, areaDesc.getAreaId(), areaDesc.getName());
    }
}
