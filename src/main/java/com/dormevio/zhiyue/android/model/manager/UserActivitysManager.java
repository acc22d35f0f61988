/*
 * Caches a user's activity pages per user and activity type. The first page is requested at offset
 * 0, later pages at the cached long next cursor, and merged pages are written back into the cache.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;

public class UserActivitysManager {
	/**
	 * Keyed by key(userId, activityType).
	 */
	Map<String, ItemTypeMetas> activitiesCache = new TreeMap<String, ItemTypeMetas>();
	UserRequestHelper zhiyueApi;

	public UserActivitysManager(UserRequestHelper zhiyueApi) {
		super();
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * An absent or empty cache entry triggers a load. Only non-empty results are cached.
	 */
	public ItemTypeMetas loadUserActivitiesNew(String userId,
			String activityType, int pageSize) throws HttpException,
			ApiRequestException, ApiNetworkException, IOException {
		ItemTypeMetas activities = getActivities(userId, activityType);
		if (activities == null || activities.size() <= 0) {
			activities = zhiyueApi.loadUserActivities(userId, activityType, 0, pageSize);
			if (activities != null && activities.size() > 0) {
				putActivities(userId, activityType, activities);
			}
		}
		return activities;
	}

	/**
	 * Returns 0 when no next cursor remains, and also when the first page had to be loaded.
	 * Otherwise it returns the total size after merging.
	 */
	public int loadUserActivitiesMore(String userId, String activityType,
			int pageSize) throws HttpException,
			IOException, ApiRequestException, ApiNetworkException {
		int count = 0;
		ItemTypeMetas activities = getActivities(userId, activityType);
		if (activities == null) {
			loadUserActivitiesNew(userId, activityType, pageSize);
		} else if (activities.getLongNext() > 0) {
			ItemTypeMetas activities_new = zhiyueApi.loadUserActivities(userId, activityType,
					activities.getLongNext(), pageSize);
			// Re-reads the cache after the api call and merges into that entry.
			activities = getActivities(userId, activityType);
			if (activities_new != null) {
				activities.getItems().addAll(activities_new.getItems());
				activities.setNext(activities_new.getNext());
				putActivities(userId, activityType, activities);
			}
			count = activities != null ? activities.size() : 0;
		}
		return count;
	}

	public ItemTypeMetas getActivities(String userId, String activityType) {
		return StringUtils.isBlank(key(userId, activityType)) ? null : activitiesCache.get(key(userId, activityType));
		
	}

	public void putActivities(String userId, String activityType,
			ItemTypeMetas itemTypeMetas) {
		if (!StringUtils.isBlank(key(userId, activityType))) {
			activitiesCache.put(key(userId, activityType), itemTypeMetas);
		}
	}

	public void clean(String userId, String activityType) {
		if (!StringUtils.isBlank(key(userId, activityType))) {
			activitiesCache.remove(key(userId, activityType));
		}
	}

	public void clear() {
		activitiesCache.clear();
	}

	/**
	 * The constant prefix means the key is never blank, and a null id appears as "null" through
	 * string concatenation.
	 */
	private String key(String userId, String activityType) {
		return "useractivities_" + userId + "_" + activityType;
	}

}
