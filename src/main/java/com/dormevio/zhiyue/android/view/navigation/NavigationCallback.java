package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainView;

import java.util.List;
import java.util.Map;

/**
 * A screen that columns are opened from. Screens that open a picked navigation entry themselves
 * override openNavigation; for the others it does nothing.
 */
public interface NavigationCallback {
    default void openNavigation(int navigationId, String clipId, MainView.FeedType feedType, String navHrf,
                        String clipName, String clipCity, int clipPosition, boolean isSpecialPlate, boolean changedByNavigation,
                        boolean isUrlFormat, List<ClipMeta.Tag> clipTags, boolean maiDianExtraLabel, Map<String, String> otherParams) {
    }
}
