/*
 * Caches the paged list of contribution messages together with a map of message users keyed by
 * user id. All changes happen under the write lock. A query with a null or "0" cursor replaces the
 * list. Any other cursor appends the page's items and takes that page's next cursor. Each page's
 * users are added to the map first. The map is then used to fill in the creator name on each
 * message's post. The map keeps growing across pages until clear resets both it and the list.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribUserBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ContribMessageManager {
	ContribMessageListBvo list;
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * Accumulates across every loaded page and is emptied only by clear. resetUsers reads it to
	 * resolve creator names.
	 */
	final HashMap<String, ContribUserBvo> users = new HashMap<String, ContribUserBvo>();
	final UserRequestHelper api;

	public ContribMessageManager(UserRequestHelper api) {
		super();
		this.api = api;
	}

	public List<ContribMessageBvo> getContribMessage() {
		try {
			rwLocker.readLock().lock();
			return list == null ? null : list.getItems();
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void clear() {
		try {
			rwLocker.writeLock().lock();
			list = null;
			users.clear();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public boolean hasMore() {
		try {
			rwLocker.readLock().lock();
			// Returns false when nothing is loaded. Otherwise more pages exist unless the next
			// cursor is "-1".
			return list == null ? false : !list.getNext().equalsIgnoreCase("-1");
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public List<ContribMessageBvo> queryNewContribMessage(
			LoadPolicy loadPolicy, String cursor,
			String userId, String contribVersion, String itemId)
			throws HttpException, ApiRequestException, ApiNetworkException,
			IOException {
		queryContribMessage(loadPolicy, cursor, userId, contribVersion, itemId);
		// The result is read back under the read lock after the load, so it reflects whatever list
		// the load left in place.
		return getContribMessage();
	}

	public int queryMoreContribMessage(String loginUserId, String itemId)
			throws ApiNetworkException, IOException, ApiRequestException,
			HttpException {
		if (list == null || list.getItems() == null
				|| list.getItems().size() == 0) {
			// Returns -1 when nothing is loaded or the list is empty, so a first page must come
			// from queryNewContribMessage.
			return -1;
		} else {
			String next = list.getNext();
			if (next.equalsIgnoreCase("-1")) {
				return -1;
			}
			int oldLen = list.getItems().size();
			queryContribMessage(LoadPolicy.REMOTE_ONLY, next, loginUserId, null, itemId);
			// For example, 15 stored messages plus a page of 15 returns 30 - 15 = 15.
			return list.getItems().size() - oldLen;
		}
	}

	public ActionMessage markContribRead(String messageId)
			throws HttpException, ApiRequestException {
		// Only the API is called. The cached messages are left unchanged.
		return api.markContribRead(messageId);
	}

	private ContribMessageListBvo queryContribMessage(LoadPolicy loadPolicy,
			String cursor, String userId, String contribVersion,
			String itemId) throws HttpException, ApiRequestException,
			ApiNetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			ContribMessageListBvo r = api.queryContribMessages(loadPolicy,
					cursor, userId, contribVersion, itemId);
			if (list == null) {
				// The first load requires a non-null items list. Otherwise list stays null and the
				// method returns null.
				if (r != null && r.getItems() != null) {
					// Users are added before names are resolved, so creators who first appear in
					// this page are named in the same page.
					addUser(r.getUsers());
					resetUsers(r.getItems());
					list = r;
				} else {
					return null;
				}
			} else {
				// A null response, or one without items, leaves the existing list and cursor
				// unchanged.
				if (r != null && r.getItems() != null) {
					// A missing or "0" cursor replaces the list, otherwise the page is appended
					if (cursor == null || cursor.equals("0")) {
						addUser(r.getUsers());
						resetUsers(r.getItems());
						list = r;
					} else {
						addUser(r.getUsers());
						resetUsers(r.getItems());
						// The page is appended into the cached response's own items list, so that
						// list must accept additions.
						list.getItems().addAll(r.getItems());
						list.setNext(r.getNext());
					}
				}
			}
			return list;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private void resetUsers(List<ContribMessageBvo> items) {
		if (items != null) {
			for (ContribMessageBvo item : items) {
				// Messages without a post, or with a blank creator id, are skipped.
				String senderUserId = item.getPost() == null ? null : item.getPost().getCreator();
				if (StringUtils.isNotBlank(senderUserId)) {
					ContribUserBvo senderUser = users.get(senderUserId);
					if (senderUser != null) {
						if (item.getPost() != null) {
							item.getPost().setCreaterName(senderUser.getName());
						}
					}
				}
			}
		}
	}

	private void addUser(List<ContribUserBvo> us) {
		if (us != null) {
			for (ContribUserBvo u : us) {
				// Entries with a blank id are skipped. A later entry with the same id replaces the
				// earlier one.
				if (u != null && StringUtils.isNotBlank(u.getUserId())) {
					users.put(u.getUserId(), u);
				}
			}
		}
	}
}
