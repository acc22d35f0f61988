/*
 * Holds the signed-in user's liked items and applies like and unlike actions. Each action calls
 * the api, and only on code 0 it updates the cached list, persists it, marks the item in the
 * shared statusAllMap, and forwards the change to the category manager obtained from managers.
 * Page loading follows the cursor scheme of SpItemsManager. Remote loads mark every loaded item as
 * liked.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpException;

public class SpLikedManager {
	static final String TAG = "SpLikedManager";

	final UserRequestHelper api;
	/**
	 * Taken from managers in the constructor, so it is the same map SpItemManagers reports.
	 */
	Map<String, String> statusAllMap;

	SpItemList list;
	SpItemManagers managers;

	public SpLikedManager(UserRequestHelper api, SpItemManagers managers) {
		super();
		this.api = api;
		this.managers = managers;
		this.statusAllMap = managers.getStatusAllMap();
	}

	Object locker = new Object();

	/**
	 * Empties the list but keeps the object, so add can still insert into it.
	 */
	public void clear() {
		if(this.list!=null)
			this.list.clear();
	}

	/**
	 * Newest like goes first. The call is ignored until a list has been loaded.
	 */
	public void add(SpItem item) {
		synchronized (locker) {
			if (list != null) {
				list.getItems().add(0, item);
			}
		}
	}

	/**
	 * Removes the first item whose id matches. Returns true only when an item was removed.
	 */
	public boolean remove(String spItemId) {
		synchronized (locker) {
			if (list != null) {
				for (Iterator<SpItem> it = list.getItems().iterator(); it
						.hasNext();) {
					SpItem item = it.next();
					if (StringUtils.equals(item.getId(), spItemId)) {
						it.remove();
						return true;
					}
				}
			}
			return false;
		}
	}
	
	/**
	 * A null item returns an empty ActionMessage without calling the api. Local state changes only
	 * when the api returns code 0.
	 */
	public ActionMessage like(String catId, final SpItem item)
			throws HttpException, ApiRequestException, ApiException, IOException {
		ActionMessage am = null;
		if (item == null) {
			am = new ActionMessage();
		} else {
			am = api.likeSpItem(item.getId());
			if (am != null && am.getCode() == 0) {
				add(item);
				if (list != null) {
					api.saveLikedSpItems(list);
				}

				statusAllMap.put(item.getId(), SpItemsManager.Liked);

				// The category manager is updated only when a non-blank catId is given.
				if(StringUtils.isNotBlank(catId))
					managers.grab(catId).addLiked(item.getId());
			}
		}

		return am;
	}

	public ActionMessage unlike(String catId, final SpItem item)
			throws HttpException, ApiRequestException, ApiException, IOException {
		ActionMessage am = null;
		if (item == null) {
			am = new ActionMessage();
		} else {
			am = api.unlikeSpItem(item.getId());
			if (am != null && am.getCode() == 0) {
				// Saves only when an item was actually removed from a loaded list.
				if (list != null && remove(item.getId())) {
					api.saveLikedSpItems(list);
				}
				statusAllMap.put(item.getId(), SpItemsManager.Unliked);

				if(StringUtils.isNotBlank(catId))
					managers.grab(catId).addUnliked(item.getId());
			}
		}

		return am;
	}

	/**
	 * Hands out SpItemList.clone of the list rather than the field itself.
	 */
	public SpItemList getList() {
		return SpItemList.clone(list);
	}

	/**
	 * LOCAL_FIRST load of the first page. The clone is cached and the loaded object is returned.
	 * Unlike getNewRemote, it does not mark statuses.
	 */
	public SpItemList getNew() throws ApiNetworkException, IOException,
			GetClipFailedException, ApiRequestException, HttpException {
		synchronized (locker) {
			SpItemList nl = api.loadLikedSpItems(LoadPolicy.LOCAL_FIRST, "0");

			if (nl != null) {
				list = SpItemList.clone(nl);
			}

			return nl;
		}
	}

	public SpItemList getNewRemote() throws ApiNetworkException, IOException,
			GetClipFailedException, ApiRequestException, HttpException {
		synchronized (locker) {
			SpItemList nl = api.loadLikedSpItems(LoadPolicy.REMOTE_FIRST, "0");

			if (nl != null) {
				list = SpItemList.clone(nl);
				// Marks every item on the fresh first page as liked in statusAllMap.
				addLikedStatus(list);
			}
			return nl;
		}
	}

	/**
	 * 
	 * @return new items count
	 * @throws ApiNetworkException
	 * @throws IOException
	 * @throws GetClipFailedException
	 * @throws ApiRequestException
	 * @throws HttpException
	 */
	public int getMore() throws ApiNetworkException, IOException,
			GetClipFailedException, ApiRequestException, HttpException {
		// Returns -1 at the last page ("-1" cursor), otherwise the size of the appended page. With
		// no list yet, it loads the first page directly, without cloning it or marking statuses.
		synchronized (locker) {
			if (list == null) {
				list = api.loadLikedSpItems(LoadPolicy.REMOTE_FIRST, "0");
				return list == null ? 0 : list.size();
			}

			if ("-1".equals(list.getNext()))
				return -1;

			SpItemList m = api.loadLikedSpItems(LoadPolicy.REMOTE_ONLY, list.getNext());
			if (m != null && m.getItems() != null) {
				// Marks the new page liked before it is merged into the cached list.
				addLikedStatus(m);
				list.getItems().addAll(m.getItems());
				list.setNext(m.getNext());
				return m.size();
			}

			return 0;
		}
	}
	
	/**
	 * The parameter shadows the field. Items with a null id are skipped.
	 */
	private void addLikedStatus(SpItemList list){
		if(list!=null && list.getItems()!=null){	
			for(SpItem item:list.getItems()){
				if(item.getId()!=null){
					statusAllMap.put(item.getId(), SpItemsManager.Liked);
				}
			}
		}
	}
	
	/**
	 * Replaces the matching item by id, then saves the list even when nothing matched.
	 */
	public void updateItem(SpItem item) throws ApiException, IOException {
		if (item != null && list!=null) {
			for(SpItem _spItem : list.getItems()){
				if(_spItem!=null && _spItem.getId().equals(item.getId())){
					int index = list.getItems().indexOf(_spItem);
					list.getItems().set(index, item);
					break;
				}
			}
			api.saveLikedSpItems(list);
		}
	}
}
