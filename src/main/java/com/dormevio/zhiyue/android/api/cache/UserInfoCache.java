/*
 * Holds user data in three places: timed key/value entries in a database through CacheRecordDao,
 * plain strings in AppSettings, and the user info JSON in a file named _userInfoMsg. loadUserInfo
 * moves any user info found in settings into that file and clears it from settings, so later calls
 * read the file instead.
 */
package com.dormevio.zhiyue.android.api.cache;

import android.content.Context;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.db.dao.CacheRecordDao;
import com.dormevio.zhiyue.android.db.model.CacheRecord;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserInfoCache extends BaseFileCache {
    private String fileName = "_userInfoMsg";
    private final AppSettings userSettings;
    private final CacheRecordDao store;

    public UserInfoCache(CacheStore storage, AppSettings appSettings, Context context) {
        super(storage);
        this.userSettings = appSettings;
        this.store = new CacheRecordDao(context);
    }

    /**
     * With checkExpiry false, the stored content is returned whatever its age. With it true, a
     * time that cannot be parsed also yields null.
     */
    public String getCachedValue(String key, boolean checkExpiry) {
        String value = null;
        CacheRecord dbItem = this.store.findByKey(key);
        if (dbItem != null) {
            if (checkExpiry) {
                long time = System.currentTimeMillis();
                try {
                    // entries older than 12 hours count as expired
                    if (time > Long.parseLong(dbItem.getTime()) + 43200000) {
                        return null;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
            value = dbItem.getContent();
        }
        return value;
    }

    /**
     * The save time is stored as a decimal millisecond string, which getCachedValue parses back
     * for the age check.
     */
    public void putCachedValue(String key, String json) {
        String time = Long.toString(System.currentTimeMillis());
        CacheRecord dbItem = new CacheRecord(json, key, time);
        this.store.save(dbItem);
    }

    public String getSetting(String key) {
        return this.userSettings.getString(key);
    }

    public void putSetting(String key, String value) {
        this.userSettings.putString(key, value);
    }

    public String loadUserInfo() {
        String re = this.userSettings.getUserInfo();
        // Returns the settings value after copying it. The finally clears settings even when the
        // file write fails, in which case the value survives only in this return.
        if (StringUtils.isNotBlank(re)) {

            // data is not null, do cache
            try {
                saveFile(re, this.fileName);
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                this.userSettings.clearUserInfo();
            }
        } else {
            // data is null, read from cache
            try {
                // On failure the method falls through and returns re, the blank settings value.
                return loadFile(this.fileName);
            } catch (IOException ex) {
                ex.printStackTrace();
                // may be no cache data yet, do nothing here
            }

        }

        return re;

    }

    public void saveUserInfo(String json) {
        if (!StringUtils.isBlank(json)) {
            try {
                saveFile(json, this.fileName);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
