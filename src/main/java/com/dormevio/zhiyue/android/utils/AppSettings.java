/*
 * A thin typed wrapper over one SharedPreferences file per app id. Every getter reads a fixed or
 * composed key with a default: null for strings, 0 for numbers, and a given value for flags. Every
 * setter writes through apply. Per-user and per-device values append the id to the key, so
 * different users on one device keep separate values in the same file.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;

/**
 * One app's settings, kept in SharedPreferences. Values that belong to a user or a device are
 * stored under a key ending in that id.
 */
public class AppSettings {

    final SharedPreferences prefs;

    public AppSettings(Context context, String appId) {
        // Each appId gets its own file; for example, app id 7 reads "app_settings_7", so switching
        // apps switches every value below.
        prefs = context.getSharedPreferences("app_settings_" + appId, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background. A read
        // right after sees the new value, but a crash may lose the write.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Missing ints and longs read as 0, so callers cannot tell an unset value from a stored 0.
     */
    int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    boolean getFlag(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    void putFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** A user's own switch, e.g. "night" or "complete_msg". */
    public boolean getBoolean(String userId, String key, boolean defValue) {
        // The id is appended to the key; for example, key "night" for user 42 is stored as
        // "night_42".
        return getFlag(key + "_" + userId, defValue);
    }

    public void putBoolean(String userId, String key, boolean value) {
        putFlag(key + "_" + userId, value);
    }

    /** A user's notification switch ("switch", "msg", "reply", "sys"); on unless turned off. */
    public boolean isEnabled(String userId, String key) {
        return getBoolean(userId, key, true);
    }

    public String getUserId() {
        return getString("user_id");
    }

    public void setUserId(String userId) {
        putString("user_id", userId);
    }

    /** The signed-in user's id, or "0" before anyone has signed in. */
    public String getCurrentUserId() {
        String userId = getUserId();
        // When isBlank holds for the stored id, the result is "0", so per-user keys built from it
        // end in "_0".
        return StringUtils.isBlank(userId) ? "0" : userId;
    }

    public String getUserInfo() {
        return getString("user_info");
    }

    public void clearUserInfo() {
        // Removes only the stored info; the user id stays, so getCurrentUserId still returns it.
        prefs.edit().remove("user_info").apply();
    }

    public void saveUserAvatar(String avatar) {
        putString("user_avatar", avatar);
    }

    public void saveUserPhone(String phone) {
        putString("user_phone", phone);
    }

    /**
     * Both VIP flags default to false when never stored.
     */
    public boolean isVip() {
        return getFlag("vip", false);
    }

    public boolean isVipBaned() {
        return getFlag("vip_baned", false);
    }

    /**
     * False until setPrivacyConsented(true) has been called for this app id's file.
     */
    public boolean isPrivacyConsented() {
        return getFlag("privacy_consented", false);
    }

    public void setPrivacyConsented(boolean consented) {
        putFlag("privacy_consented", consented);
    }

    /**
     * Stored under "app_id" inside a file that is already named by an app id; nothing here makes
     * the two match.
     */
    public String getAppId() {
        return getString("app_id");
    }

    public void setAppId(String appId) {
        putString("app_id", appId);
    }

    public String getRegionAppId() {
        return getString("region_app_id");
    }

    /**
     * Raw JSON strings; parsing is left to the caller.
     */
    public String getPortalRegionJson() {
        return getString("portal_region");
    }

    public String getCityHistoryJson() {
        return getString("city_history");
    }

    public void setCityHistoryJson(String json) {
        putString("city_history", json);
    }

    public String getDmUrl() {
        return getString("dm_url");
    }

    public void setDmUrl(String url) {
        putString("dm_url", url);
    }

    public String getLaunchUrl() {
        return getString("launch_url");
    }

    /** The downloaded splash image and how it is shown; the ad screen reads the same values. */
    public void setSplash(String path, int width, int height, int duration) {
        // One edit carries all four values, so they are applied together rather than as four
        // separate writes.
        prefs.edit().putString("splash_url", path).putInt("splash_width", width)
                .putInt("splash_height", height).putInt("splash_duration", duration).apply();
    }

    public String getSplashUrl() {
        return getString("splash_url");
    }

    /**
     * Reads the width saved by setSplash and is 0 before any splash has been saved. The height and
     * duration getters below follow the same rule.
     */
    public int getAdWidth() {
        return getInt("splash_width");
    }

    public int getAdHeight() {
        return getInt("splash_height");
    }

    public int getAdDuration() {
        return getInt("splash_duration");
    }

    public void setSplashLink(String link) {
        putString("splash_link", link);
    }

    public int getIsCity() {
        return getInt("is_city");
    }

    public void setIsCity(int isCity) {
        putInt("is_city", isCity);
    }

    /** The city level comes with the startup data as the one-city value. */
    public int getCityLevel() {
        // Reads the "one_city" key that setOneCity writes, so the two are the same value.
        return getInt("one_city");
    }

    public void setOneCity(int oneCity) {
        putInt("one_city", oneCity);
    }

    public int getCityIconState() {
        return getInt("city_icon_state");
    }

    public int getHomeBanner() {
        return getInt("home_banner");
    }

    public void setHomeBanner(int homeBanner) {
        putInt("home_banner", homeBanner);
    }

    public int getFeedAbtest() {
        return getInt("feed_abtest");
    }

    public void setFeedAbtest(int feedAbtest) {
        putInt("feed_abtest", feedAbtest);
    }

    public String getSearchTip() {
        return getString("search_tip");
    }

    public void setSearchTip(String tip) {
        putString("search_tip", tip);
    }

    /**
     * Null until the first setSquareAdMd5.
     */
    public String getSquareAdMd5() {
        return getString("square_ad_md5");
    }

    public void setSquareAdMd5(String md5) {
        putString("square_ad_md5", md5);
    }

    /**
     * Kept as one opaque string whose structure is up to its callers.
     */
    public String getNotifyRecord() {
        return getString("notify_record");
    }

    public void setNotifyRecord(String record) {
        putString("notify_record", record);
    }

    public long getLastActiveTime() {
        return getLong("last_active_time");
    }

    public void setLastActiveTime(long time) {
        putLong("last_active_time", time);
    }

    /** When the named list was last updated (ms). */
    public void setLastUpdateTime(LastUpdateTime lastUpdateTime) {
        // The list name becomes part of the key; for example, name "feed" with time 1000 is stored
        // as "last_update_time_feed" = 1000.
        putLong("last_update_time_" + lastUpdateTime.getName(), lastUpdateTime.getTime());
    }

    /**
     * The per-user longs below append the user id; for example, user 42 reads
     * "last_record_time_42". Each reads 0 until first written.
     */
    public long getLastRecordTime(String userId) {
        return getLong("last_record_time_" + userId);
    }

    public void setLastRecordTime(String userId, long time) {
        putLong("last_record_time_" + userId, time);
    }

    public long getLastRefreshTime(String userId) {
        return getLong("last_refresh_time_" + userId);
    }

    public void setLastRefreshTime(String userId, long time) {
        putLong("last_refresh_time_" + userId, time);
    }

    /** When a verification code was last sent to the phone number (ms), 0 if never. */
    public long getLastSendTime(String phone) {
        // Keyed by the phone string exactly as passed, so the same number written with and without
        // a prefix gives two entries.
        return getLong("last_send_time_" + phone);
    }

    public void setLastSendTime(String phone, long time) {
        putLong("last_send_time_" + phone, time);
    }

    /**
     * Global rather than per user: one value for the whole app id.
     */
    public long getPermissionRequestTime() {
        return getLong("permission_request_time");
    }

    public void setPermissionRequestTime(long time) {
        putLong("permission_request_time", time);
    }

    /**
     * The share tip's start and last times are two separate keys, each 0 until set.
     */
    public long getShareTipStartTime() {
        return getLong("share_tip_start_time");
    }

    public void setShareTipStartTime(long time) {
        putLong("share_tip_start_time", time);
    }

    public long getShareTipLastTime() {
        return getLong("share_tip_last_time");
    }

    public void setShareTipLastTime(long time) {
        putLong("share_tip_last_time", time);
    }

    /**
     * A per-user string, null until setUserOrderData stores one for that id.
     */
    public String getUserOrderData(String userId) {
        return getString("user_order_data_" + userId);
    }

    public void setUserOrderData(String userId, String data) {
        putString("user_order_data_" + userId, data);
    }

    /**
     * Stored as a long under "last_pic_id_" plus the user id.
     */
    public void saveLastPicId(String userId, long picId) {
        putLong("last_pic_id_" + userId, picId);
    }

    public String getLastClipText() {
        return getString("last_clip_text");
    }

    public void saveLastClipText(String text) {
        putString("last_clip_text", text);
    }

    /**
     * Reads the flag that removeUser sets, so after removeUser(id) this returns true for that id.
     */
    public boolean isClipPanelHidden(String userId) {
        return getFlag("clip_panel_hidden_" + userId, false);
    }

    /** Takes the user off the list of those shown the clip panel. */
    public void removeUser(String userId) {
        // This class only ever sets the flag to true, so a removed user stays hidden.
        putFlag("clip_panel_hidden_" + userId, true);
    }

    /** Users who closed the job-helper tip. */
    public boolean containsUser(String userId) {
        // True once hideTip has run for that id, and false otherwise.
        return getFlag("tip_hidden_" + userId, false);
    }

    public void hideTip(String userId) {
        putFlag("tip_hidden_" + userId, true);
    }

    /**
     * Per user and reversible: setNoticeClosed can store either value.
     */
    public boolean isNoticeClosed(String userId) {
        return getFlag("notice_closed_" + userId, false);
    }

    public void setNoticeClosed(String userId, boolean closed) {
        putFlag("notice_closed_" + userId, closed);
    }

    public boolean isMyTipClosed() {
        return getFlag("my_tip_closed", false);
    }

    /**
     * A one-way switch that only ever writes true.
     */
    public void setMyTipClosed() {
        putFlag("my_tip_closed", true);
    }

    public boolean isResumeDialogShown() {
        return getFlag("resume_dialog_shown", false);
    }

    /**
     * Unlike the guide flag below, this one can be set back to false.
     */
    public void setResumeDialogShown(boolean shown) {
        putFlag("resume_dialog_shown", shown);
    }

    public boolean isTicketCreateGuideShown() {
        return getFlag("ticket_create_guide_shown", false);
    }

    /**
     * One-way, like setMyTipClosed.
     */
    public void setTicketCreateGuideShown() {
        putFlag("ticket_create_guide_shown", true);
    }

    public boolean hasShownLocationTip() {
        return getFlag("location_tip_shown", false);
    }

    public void markLocationTipShown() {
        putFlag("location_tip_shown", true);
    }

    /**
     * A per-device counter that is 0 for a new device id. The caller does the counting and writes
     * the new total back.
     */
    public int getShowCount(String deviceId) {
        return getInt("show_count_" + deviceId);
    }

    public void setShowCount(String deviceId, int count) {
        putInt("show_count_" + deviceId, count);
    }

    public int getRedPacketTipCount(String deviceId) {
        return getInt("red_packet_tip_count_" + deviceId);
    }

    public void setRedPacketTipCount(String deviceId, int count) {
        putInt("red_packet_tip_count_" + deviceId, count);
    }

    public boolean isLbsEnabled(String deviceId) {
        // Defaults to true, so location counts as on until a false is stored for that device.
        return getFlag("lbs_enabled_" + deviceId, true);
    }

    /**
     * The region prompt and force-load flags are per device, keyed "region_prompt_" and
     * "region_force_load_" plus the id.
     */
    public void setRegionPrompt(String deviceId, boolean prompt) {
        putFlag("region_prompt_" + deviceId, prompt);
    }

    public void setRegionForceLoad(String deviceId, boolean forceLoad) {
        putFlag("region_force_load_" + deviceId, forceLoad);
    }

    /**
     * Stored as given, with no range check.
     */
    public void setArticleTextSize(int level) {
        putInt("article_text_size", level);
    }

    /**
     * JSON text for the recent lock devices, stored as given.
     */
    public void setRecentLockDevices(String json) {
        putString("recent_lock_devices", json);
    }

    /** The Getui push client id; empty until the first one is saved (the receiver compares it). */
    public String getClientId() {
        // The only string getter here whose default is not null, so it can be compared with equals
        // without a null check.
        return prefs.getString("client_id", "");
    }

    public void saveClientId(String clientId) {
        putString("client_id", clientId);
    }

    /**
     * Writes the same key that getLastCommitTime reads.
     */
    public void setClientCommitTime(long time) {
        putLong("client_commit_time", time);
    }

    /** When the push client id was last sent to the server (ms), 0 if never. */
    public long getLastCommitTime() {
        return getLong("client_commit_time");
    }

    /**
     * These keys are separate from the default client id's, so each push channel keeps its own id
     * and commit time.
     */
    public void saveBaiduClientId(String clientId) {
        putString("baidu_client_id", clientId);
    }

    public void setBaiduCommitTime(long time) {
        putLong("baidu_commit_time", time);
    }

    /**
     * Returns null until saveHuaweiToken stores one.
     */
    public String getHuaweiPushToken() {
        return getString("huawei_token");
    }

    public void saveHuaweiToken(String token) {
        putString("huawei_token", token);
    }

    public void setHuaweiCommitTime(long time) {
        putLong("huawei_commit_time", time);
    }

    /**
     * Null unless a value has been stored under "mi_cid" in this app id's file.
     */
    public String getMiCid() {
        return getString("mi_cid");
    }

    /**
     * The same rule applies to "jpush_cid".
     */
    public String getJpushCid() {
        return getString("jpush_cid");
    }
}
