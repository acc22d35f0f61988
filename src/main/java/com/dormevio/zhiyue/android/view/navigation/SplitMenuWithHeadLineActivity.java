/*
 * Extends the column list screen with a headline banner placed above the title image and filled
 * from the app resource's headlines. It also remembers the first loaded column.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.AppResourceTask;
import com.dormevio.zhiyue.android.view.widget.MentionViewPager;

/**
 * The column list with the app's headline banner on top (156:500, turning every 4 s).
 */
public class SplitMenuWithHeadLineActivity extends SplitMenuActivity {
    MentionViewPager headlineBanner;
    /** The first column, under which headline links are counted. */
    ClipMeta clipMeta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = application.getDisplayMetrics().widthPixels;
        headlineBanner = new MentionViewPager(getActivity(), width, 156f / 500, 4000,
                new HeadLineCardListener(this), true);
        // Index 0 puts the banner above the title image, which the superclass added first.
        root.addView(headlineBanner.getBannerView(), 0);
        new AppResourceTask(application).setCallback(new HeadLineAppResourceCallback(this)).execute();
    }

    @Override
    void refreshClips(ClipMetaList clipMetas) {
        super.refreshClips(clipMetas);
        // An empty list sets clipMeta to null instead of calling get(0) on it.
        clipMeta = clipMetas.isEmpty() ? null : clipMetas.get(0);
    }

    final void applyAppResource(AppResource ar) {
        // Null or empty headlines leave the banner with whatever it already shows.
        if (ar.getHeadLines() != null && !ar.getHeadLines().isEmpty())
            headlineBanner.setData(ar.getHeadLines());
    }
}
