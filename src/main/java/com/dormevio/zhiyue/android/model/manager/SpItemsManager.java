/*
 * Keeps one category's item list and the like status of its items, loading both through the api.
 * getNew and getNewRemote load the first page, and getMore appends later pages using the list's
 * next cursor. After a remote load, the statuses are written both to this category's statusMap and
 * to statusAllMap, which the caller supplies. getStatus checks statusAllMap first, then statusMap,
 * then the api. The loading methods and getStatus hold locker, and remote first-page loads finish
 * by notifying the callback.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.ItemsQuery;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

public class SpItemsManager {

	/**
	 * Status values stored in the maps: Liked is "1" and Unliked is "0".
	 */
	public static final String Liked = "1";
	public static final String Unliked = "0";
	static final String TAG = "SpItemsManager";
	final UserRequestHelper api;
	final String catId;
	/**
	 * When true, getNew skips the cached list and loads remote-first.
	 */
	final boolean expired;

	SpItemList list;
	Map<String, String> statusMap;
	/**
	 * Supplied by the constructor and never replaced. Remote loads, addLiked and addUnliked write
	 * into it, so it must be non-null before any of those run.
	 */
	Map<String, String> statusAllMap;

	final ItemsCallback callback;

	public SpItemsManager(UserRequestHelper api, String catId,
			boolean expired, Map<String, String> statusAllMap,
			ItemsCallback callback) {
		super();
		this.api = api;
		this.catId = catId;
		this.expired = expired;
		this.statusAllMap = statusAllMap;
		this.callback = callback;
	}

	/**
	 * Guards list and statusMap inside getStatus, getNew, getNewRemote and getMore.
	 */
	Object locker = new Object();

	/**
	 * Returns the field itself, so callers see later appends made by getMore.
	 */
	public SpItemList getList() {
		return list;
	}

	/**
	 * Lookup order is statusAllMap, then statusMap, then a LOCAL_FIRST api call for this single
	 * id.
	 */
	public String getStatus(String spItemId) throws ApiNetworkException,
			IOException, GetClipFailedException, ApiRequestException,
			HttpException {
		synchronized (locker) {

			if (statusAllMap != null) {
				String str = statusAllMap.get(spItemId);
				// A blank entry falls through to the other sources. A hit is copied into
				// statusMap, but only once statusMap exists.
				if (StringUtils.isNotBlank(str)) {
					if (statusMap != null) {
						statusMap.put(spItemId, str);
					}
					return str;
				}

			}

			// Calls the api only when this id has no entry in statusMap. The loaded map replaces a
			// missing statusMap or is merged into an existing one.
			if (statusMap == null || statusMap.get(spItemId) == null) {
				List<String> ids = new ArrayList<String>();
				ids.add(spItemId);
				Map<String, String> map = api.loadSpItemStatus(
						ApiConstants.LoadPolicy.LOCAL_FIRST, spItemId, ids);

				// A null api result counts as unliked and leaves statusMap untouched.
				if (map == null)
					return Unliked;

				if (statusMap == null) {
					statusMap = map;
				} else {
					statusMap.putAll(map);
				}
			}
			// Can still return null if the loaded map has no entry for this id.
			return statusMap.get(spItemId);
		}
	}

	/**
	 * Wraps getStatus in a single-entry map, for example {id: "1"}.
	 */
	public Map<String, String> getStatusMap(String spItemId)
			throws ApiNetworkException, IOException, GetClipFailedException,
			ApiRequestException, HttpException {
		String s = getStatus(spItemId);
		Map<String, String> map = new HashMap<String, String>();
		map.put(spItemId, s);
		return map;
	}

	/**
	 * Persists statusMap only once it has been loaded. statusAllMap is updated in every case.
	 */
	public void addLiked(String spItemId) throws ApiException, IOException {
		if (statusMap != null) {
			statusMap.put(spItemId, Liked);
			api.saveSpItemStatus(catId, statusMap);
		}
		statusAllMap.put(spItemId, Liked);
	}

	public void addUnliked(String spItemId) throws ApiException, IOException {
		if (statusMap != null) {
			statusMap.put(spItemId, Unliked);
			api.saveSpItemStatus(catId, statusMap);
		}
		statusAllMap.put(spItemId, Unliked);
	}

	/**
	 * When not expired, a non-empty cached list is returned without any api call. An empty or
	 * missing list is loaded LOCAL_FIRST from cursor "0". When expired, the list is always loaded
	 * REMOTE_FIRST and the callback fires.
	 */
	public SpItemList getNew(ItemsQuery itemsQuery)
			throws ApiNetworkException, IOException, GetClipFailedException,
			ApiRequestException, HttpException {
		synchronized (locker) {
			if (!expired) {
				if (list != null && list.size() > 0) {
					return list;
				} else {
					list = api.loadSpItems(LoadPolicy.LOCAL_FIRST, itemsQuery,catId, "0");
					if (list != null && list.size() > 0) {
						statusMap = api.loadSpItemStatus(LoadPolicy.LOCAL_FIRST, catId,
								list.getIds());
					}
				}
			} else {
				list = api.loadSpItems(LoadPolicy.REMOTE_FIRST, itemsQuery,catId, "0");
				if (list != null && list.size() > 0) {
					statusMap = api.loadSpItemStatus(LoadPolicy.REMOTE_FIRST, catId,
							list.getIds());
					if (statusMap != null) {
						// Only the expired branch merges the loaded statuses into statusAllMap.
						statusAllMap.putAll(statusMap);
					}
				}

				if (callback != null) {
					// The readFromNetwork argument receives the expired flag.
					callback.onGetNew(catId, expired);
				}
			}
			return list;
		}
	}

	/**
	 * Same as the expired branch of getNew, whatever the expired flag says.
	 */
	public SpItemList getNewRemote(ItemsQuery itemsQuery)
			throws ApiNetworkException, IOException, GetClipFailedException,
			ApiRequestException, HttpException {
		synchronized (locker) {
			list = api.loadSpItems(LoadPolicy.REMOTE_FIRST, itemsQuery,catId, "0");
			if (list != null && list.size() > 0) {
				statusMap = api.loadSpItemStatus(LoadPolicy.REMOTE_FIRST, catId, list.getIds());
				if (statusMap != null) {
					statusAllMap.putAll(statusMap);
				}
			}

			if (callback != null) {
				callback.onGetNew(catId, expired);
			}

			return list;
		}
	}

	/**
	 * 
	 * @param itemsQuery
	 * @return new items count
	 * @throws ApiNetworkException
	 * @throws IOException
	 * @throws GetClipFailedException
	 * @throws ApiRequestException
	 * @throws HttpException
	 */
	public int getMore(ItemsQuery itemsQuery) throws ApiNetworkException,
			IOException, GetClipFailedException, ApiRequestException,
			HttpException {
		// Returns -1 at the end of the data, otherwise the number of items just added. With no
		// list yet, it loads the first page and returns that page's size, without loading
		// statuses.
		synchronized (locker) {
			if (list == null) {
				list = api.loadSpItems(LoadPolicy.REMOTE_FIRST, itemsQuery,catId, "0");
				return list == null ? 0 : list.size();
			}

			// A next cursor of "-1" marks the last page.
			if ("-1".equals(list.getNext()))
				return -1;

			SpItemList m = api.loadSpItems(LoadPolicy.REMOTE_ONLY, itemsQuery,catId, list.getNext());
			if (m != null && m.getItems() != null) {
				list.getItems().addAll(m.getItems());
				list.setNext(m.getNext());
				if (list != null && list.size() > 0) {
					// Reloads statuses for every id in the merged list, not only the new page.
					statusMap = api.loadSpItemStatus(LoadPolicy.REMOTE_FIRST, catId,
							list.getIds());
					if (statusMap != null) {
						statusAllMap.putAll(statusMap);
					}
				}
				// For example, 20 cached items plus a page of 10 gives a list of 30, and the
				// method returns 10.
				return m.size();
			}
			return 0;
		}
	}
	
	/**
	 * Replaces the cached item with the same id and persists the whole list. Nothing is saved when
	 * no item matches. Cached items must have non-null ids.
	 */
	public void updateItem(SpItem item) throws ApiException, IOException {
		if (item != null && list!=null && list.size()>0) {
			SpItem spItem = null;
			for (SpItem _spItem : list.getItems()) {
				if(_spItem!=null && _spItem.getId().equals(item.getId())){
					spItem = _spItem;
					break;
				}
			}
			if(spItem!=null){
				int index = list.getItems().indexOf(spItem);
				list.getItems().set(index, item);
				api.saveSpItems(catId, list);
			}
		}
	}

	public interface ItemsCallback {
		void onGetNew(String catId, boolean readFromNetwork);
	}
}
