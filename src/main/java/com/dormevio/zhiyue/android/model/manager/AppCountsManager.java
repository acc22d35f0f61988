/*
 * Stores the counts together with the id of the user they belong to, so getAppCounts returns them
 * only for that user; reset switches the user and drops the counts. Clip update times are strings
 * in AppSettings, under a key built from the user and clip ids.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The new-item counts of the current user, and the last update time seen per clip (kept in the
 * settings, per user).
 */
public class AppCountsManager {
    final AppSettings userSettings;
    final UserRequestHelper api;
    String userId;
    AppCounts appCounts;

    public AppCountsManager(AppSettings userSettings, UserRequestHelper api) {
        this.userSettings = userSettings;
        this.api = api;
    }

    public synchronized void resetNewAppCounts(String userId, AppCounts appCounts) {
        this.userId = userId;
        this.appCounts = appCounts;
    }

    /**
     * Drops the counts when another user signs in.
     */
    public synchronized void reset(String userId) {
        this.userId = userId;
        this.appCounts = null;
    }

    /**
     * The counts, when they belong to userId.
     */
    public synchronized AppCounts getAppCounts(String userId) {
        // StringUtils.equals decides; for any other user id the result is null.
        return StringUtils.equals(userId, this.userId) ? appCounts : null;
    }

    /**
     * The last update time stored for the clip, 0 when none.
     */
    public long getOldClipUpdateTime(String clipId) {
        // The key uses the user id from the last reset or resetNewAppCounts; user "u1" and clip
        // "c9" read "clip_update_u1_c9".
        String time = userSettings.getString(clipTimeKey(userId, clipId));
        try {
            // A blank or non-numeric stored value counts as 0, so a clip never seen reads as never
            // updated.
            return StringUtils.isBlank(time) ? 0 : Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void updateClipTime(String userId, String clipId, String time) {
        userSettings.putString(clipTimeKey(userId, clipId), time);
    }

    private static String clipTimeKey(String userId, String clipId) {
        return "clip_update_" + userId + "_" + clipId;
    }
}
