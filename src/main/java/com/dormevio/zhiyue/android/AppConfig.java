/*
 * Typed, read-only view over string resources of the build: each getter reads one resource through
 * the context, numeric values are parsed as integers with an empty string read as 0, and flags are
 * parsed as booleans. Derived checks are built on these getters, such as region mode (app type 3)
 * and sharing (a non-empty share suffix). Nothing is cached, so every call reads the resource
 * again.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;

/**
 * The app's build configuration: site and app type, push vendor keys, share suffix. The values are
 * the config_* string resources of the build.
 */
public class AppConfig {
    /**
     * Context used for every resource lookup; AppContext passes the application here.
     */
    final Context context;

    public AppConfig(Context context) {
        this.context = context;
    }

    /**
     * Single resource lookup shared by all getters; the text is returned exactly as stored.
     */
    private String get(int resId) {
        return context.getString(resId);
    }

    private int getInt(int resId) {
        String value = get(resId);
        // Empty means unset and reads as 0, and any other text must be a whole number: "4" gives
        // 4, "" gives 0, and "x" throws NumberFormatException to the caller.
        return value.length() == 0 ? 0 : Integer.parseInt(value);
    }

    public String getAppName() {
        return get(R.string.app_name);
    }

    public String getAppKey() {
        return get(R.string.config_app_key);
    }

    /** 4: square site; other values are single sites. */
    public int getSiteType() {
        return getInt(R.string.config_site_type);
    }

    /** 3: region app, 4: community, 5: app list; others: a plain app. */
    public int getAppType() {
        return getInt(R.string.config_app_type);
    }

    public int getMode() {
        return getInt(R.string.config_mode);
    }

    public int getPageCount() {
        return getInt(R.string.config_page_count);
    }

    public int getNavStyle() {
        return getInt(R.string.config_nav_style);
    }

    public boolean isRegionEnabled() {
        // Region mode is app type 3 exactly; any other type, including the 0 of an empty resource,
        // is off.
        return getAppType() == 3;
    }

    public boolean isShareEnabled() {
        // Sharing counts as enabled as soon as the share suffix has at least one character.
        return getShareSource().length() > 0;
    }

    public boolean isAdEnabled() {
        // Boolean.parseBoolean is true only for "true" in any letter case; an empty or any other
        // value gives false.
        return Boolean.parseBoolean(get(R.string.config_ad_enabled));
    }

    /** The app's own name for the user's address; blank keeps the default labels. */
    public String getAddrTitle() {
        return get(R.string.config_addr_title);
    }

    public String getDefaultAreaName() {
        return get(R.string.config_default_area);
    }

    /** Text appended to shared content. */
    public String getShareSource() {
        return get(R.string.config_share_suffix);
    }

    /** "1" lets the register screen send the code by voice call. */
    public String getVoiceCodeFlag() {
        return get(R.string.config_voice_code_flag);
    }

    /** The notice shown before a code is sent to a phone. */
    public String getSmsPhoneNotice() {
        return get(R.string.config_sms_phone_notice);
    }

    /** The user flag bits (StatisticalUtil.UserFlag) of this build, as a number. */
    public String getAvatarUrl() {
        // Returns the config_avatar_url string resource as stored.
        return get(R.string.config_avatar_url);
    }

    public String getShareUrl() {
        return get(R.string.config_share_url);
    }

    public String getIconUrl() {
        return get(R.string.config_icon_url);
    }

    public String getTingyunAndroid() {
        return get(R.string.config_tingyun_key);
    }

    public String getPushKey() {
        return get(R.string.config_push_key);
    }

    public boolean isGetuiPushOnly() {
        // Parsed like isAdEnabled: anything other than "true" in any letter case means false.
        return Boolean.parseBoolean(get(R.string.config_getui_only));
    }

    public String getBaiduApiKey() {
        return get(R.string.config_baidu_api_key);
    }

    public String getJPushAppKey() {
        return get(R.string.config_jpush_app_key);
    }

    public String getXgAccessId() {
        return get(R.string.config_xg_access_id);
    }

    public String getXgAccessKey() {
        return get(R.string.config_xg_access_key);
    }

    public String getMiAppId() {
        return get(R.string.config_mi_app_id);
    }

    public String getMiAppKey() {
        return get(R.string.config_mi_app_key);
    }

    public String getHuaweiKey() {
        return get(R.string.config_huawei_app_id);
    }

    public String getOppoKey() {
        return get(R.string.config_oppo_app_key);
    }

    public String getOppoSecret() {
        return get(R.string.config_oppo_app_secret);
    }

    public String getVivoAppId() {
        return get(R.string.config_vivo_app_id);
    }

    public String getVivoAppKey() {
        return get(R.string.config_vivo_app_key);
    }

    public String getLockAppKey() {
        return get(R.string.config_lock_app_key);
    }

    public String getToutiaoAdId() {
        return get(R.string.config_tt_splash_ad_id);
    }

    public String getWxAppId() {
        return get(R.string.config_wx_app_id);
    }
}
