/*
 * Caches the user's member-card orders as one OrderItemMetas and lets the user join or leave
 * memberships through the API. loadNew serves the cache when it is non-empty and otherwise
 * fetches. loadMore appends later pages using the stored next cursor. Joining empties the cached
 * list, so the next loadNew fetches again; leaving removes the item locally only when the server
 * reports success.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 我的会员卡Manager
 */
public class MyMemberCardManager {

	final UserRequestHelper api;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	/**
	 * Holds the last non-null response. It is replaced by loadNew and extended by loadMore.
	 */
	OrderItemMetas data;

	public MyMemberCardManager(UserRequestHelper api) {
		super();

		this.api = api;
	}

	/**
	 * Keeps the object but empties its items, so size() becomes 0 and the next loadNew goes to the
	 * network.
	 */
	public void clear() {
		rwLocker.writeLock().lock();
		if (data != null && data.size() > 0) {
			data.getItems().clear();
		}
		rwLocker.writeLock().unlock();
	}

	/** 加载NEW */
	public OrderItemMetas loadNew() throws HttpException, ApiRequestException, IOException, ApiNetworkException {
		if (data != null && data.size() > 0) {
			// 如果发现已经有数据了，直接重用，不发送网络请求
		} else {
			// 没有新内容，发送网络请求
			return loadNew(ApiConstants.LoadPolicy.REMOTE_FIRST);
		}

		return data;
	}

	/**
	 * A null response leaves the cached data as it was, but the null is still returned to the
	 * caller.
	 */
	private OrderItemMetas loadNew(ApiConstants.LoadPolicy policy) throws HttpException, ApiRequestException, IOException, ApiNetworkException {
		OrderItemMetas newData = api.getMemberCardItems(policy, null);

		// 把新数据写入data
		try {
			rwLocker.writeLock().lock();

			if (newData != null) {
				data = newData;
			}
		} finally {
			rwLocker.writeLock().unlock();
		}

		return newData;
	}

	/** 加入会员操作 */
	public ActionMessage orderJoinMember(String productID) throws HttpException, ApiRequestException {
		// Emptied before the request, so the next load reflects the new membership.
		clear();
		ActionMessage returnOK = api.orderJoinMember(productID);

		return returnOK;
	}

	/** 取消会员操作 */
	public ActionMessage orderRemoveMember(String itemID) throws HttpException, ApiRequestException {
		ActionMessage returnOK = api.orderRemoveMember(itemID);

		try {
			rwLocker.writeLock().lock();

			// A code of 0 is treated as success; any other result leaves the cache unchanged.
			if (returnOK != null && returnOK.getCode() == 0) {
				if (data != null && data.size() > 0) {
					List<OrderItemMeta> items = data.getItems();
					for (OrderItemMeta item : items) {
						if (item.getItemId().equals(itemID)) {
							// The break right after remove ends the for-each before it advances
							// over the changed list, which would otherwise throw
							// ConcurrentModificationException.
							items.remove(item);
							break;
						}
					}
				}
			}

		} finally {
			rwLocker.writeLock().unlock();
		}

		return returnOK;
	}

	/** 取得已经加载的数据 */
	public OrderItemMetas getData() {
		return data;
	}

	/** LoadMore */
	public int loadMore() throws HttpException, ApiRequestException, IOException, ApiNetworkException {
		// On the first call, loadNew runs and the total cached size is returned, not a page count.
		if (data == null) {
			// 如果发现没有新数据，发送网络请求
			loadNew();
			return data == null ? 0 : data.size();
		} else if (data.getLongNext() > 0) {
			// 如果还有更多，发送网络请求，请求更多
			int atomSize = 0;
			OrderItemMetas newData = api.getMemberCardItems(ApiConstants.LoadPolicy.REMOTE_ONLY, data.getNext());
			if (newData == null || newData.size() < 0) {
				// 如果请求更多返回为0，保持原状
			} else {
				try {
					// 把新数据写入data
					rwLocker.writeLock().lock();
					if (data != null) {
						data.getItems().addAll(newData.getItems());
						data.setNext(newData.getNext());
					}
					// Returns how many items this page added, not the total.
					atomSize = newData.size();
				} catch (Exception e) {
					// 合并失败时返回已统计的数目
				} finally {
					rwLocker.writeLock().unlock();
				}
			}

			return atomSize;
		} else {
			// 已经没有更多了
			return 0;
		}
	}
}
