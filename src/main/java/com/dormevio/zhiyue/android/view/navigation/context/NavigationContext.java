/*
 * NavigationCallback backed by a Context that is cast to Activity whenever a column opens, so it
 * must be given an Activity. Both open methods look clipId up in the app's column list and hand
 * the result to a new ClipNavigator, with this object as the host. The found column, not the
 * display arguments passed in, decides what opens.
 */
package com.dormevio.zhiyue.android.view.navigation.context;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainView;
import com.dormevio.zhiyue.android.view.navigation.NavigationCallback;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import java.util.List;
import java.util.Map;

/**
 * The screen a ClipNavigator opens columns from.
 */
public class NavigationContext implements NavigationCallback {
    final Context context;

    public NavigationContext(Context context) {
        this.context = context;
    }

    /** Opens a column's feed; the column's own settings decide how it shows. */
    public void openClipFeed(int showType, String title, MainView.FeedType feedType, String clipId, String tag,
                             String sort, int sub, boolean lbs, boolean productGroup, boolean so,
                             List<ClipMeta.Tag> tags, boolean askHouseStyle, Map<String, String> params) {
        // There is no null check on the column here; a missing column reaches openClip, which
        // returns on null. getAppClips itself must be non-null.
        ClipMeta clip = ZhiyueApplication.getInstance().getModelDelegate().getAppClips().getClip(clipId);
        new ClipNavigator((Activity) context, this).openClip(clip, true);
    }

    /** Opens the picked navigation entry: the column with clipId. */
    @Override
    public void openNavigation(int navigationId, String clipId, MainView.FeedType feedType, String navHrf,
                               String clipName, String clipCity, int clipPosition, boolean isSpecialPlate, boolean changedByNavigation,
                               boolean isUrlFormat, List<ClipMeta.Tag> clipTags, boolean maiDianExtraLabel, Map<String, String> otherParams) {
        ClipMeta clip = ZhiyueApplication.getInstance().getModelDelegate().getAppClips().getClip(clipId);
        // Skips building a navigator at all when no column has that id.
        if (clip != null)
            new ClipNavigator((Activity) context, this).openClip(clip, true);
    }
}
