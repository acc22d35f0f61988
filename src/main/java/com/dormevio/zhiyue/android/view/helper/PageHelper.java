/*
 * Static entry points that open a column by id through a ClipNavigator and send page-view and
 * notification reports through ActionTracker. Opening looks the id up in the app's cached column
 * list and passes the result, which may be null, to the navigator. The navigator returns on null
 * without opening anything. The report methods each build a fresh ActionTracker and differ only in
 * the values they put in the report's fields.
 */
package com.dormevio.zhiyue.android.view.helper;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.host.ActivityHost;
import com.dormevio.zhiyue.android.view.task.ActionTracker;

/**
 * Opens a column's page and reports which pages were shown.
 */
public class PageHelper {

    /**
     * Same as the three-argument form with animate set to true.
     */
    public static void openClip(Activity activity, String clipId) {
        openClip(activity, clipId, true);
    }

    /** Opens the app's column of that id; an unknown id opens nothing. */
    public static void openClip(Activity activity, String clipId, boolean animate) {
        // The model's column list can be null before the columns are loaded. The ternary below
        // then hands the navigator null, and openClip returns on it without opening anything.
        ClipMetaList clips = ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
        new ClipNavigator(activity, new ActivityHost(activity)).openClip(clips == null ? null : clips.getClip(clipId),
                animate);
    }

    public static void onClipShown(Context context, String clipId) {
        // An empty sort marks the default view, against "new" in onNewSortShown. Both share the
        // same entry, sub-entry and action.
        trackClip(clipId, "");
    }

    /** The column was shown sorted by newest. */
    public static void onNewSortShown(Context context, String clipId) {
        trackClip(clipId, "new");
    }

    /**
     * Reports an OPEN of the clip feed with the column id as target and the sort as extra. For
     * example, clipId "12" with sort "new" sends entry clip, sub_entry clip_feed, entry_id
     * clip_feed, action open, click_type clip, target_id 12 and extra new.
     */
    static void trackClip(String clipId, String sort) {
        new ActionTracker().track(ActionTracker.ActionType.CLIP, ActionTracker.ResultType.CLIP_FEED,
                ActionTracker.EntryId.CLIP_FEED, ActionTracker.ReportAction.OPEN, ActionTracker.ClickType.CLIP, clipId,
                sort);
    }

    /** A message list finished loading on the screen. */
    public static void onDataLoaded(Activity activity) {
        // Sends result "1" with the activity's simple class name as source, so reports tell
        // screens apart by class name.
        new ActionTracker().reportEntry(ActionTracker.ActionType.MESSAGE_LIST, "1", activity.getClass().getSimpleName());
    }

    /**
     * Reports a push message's notification: where it came from, its result and push type, and
     * whether it was shown.
     */
    public static void track(Context context, int source, int result, int type, boolean shown) {
        // The push type goes in sub_entry, the source in entry_id and the result in target_id,
        // each as a decimal string; shown picks action open, otherwise report. Example: source 2,
        // result 1, type 3 and shown false send sub_entry 3, entry_id 2, action report and
        // target_id 1.
        new ActionTracker().track(ActionTracker.ActionType.NOTICE, String.valueOf(type), String.valueOf(source),
                shown ? ActionTracker.ReportAction.OPEN : ActionTracker.ReportAction.REPORT,
                ActionTracker.ClickType.NULL, String.valueOf(result), "");
    }
}
