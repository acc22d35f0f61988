/*
 * Caches the paged list of blocked users. Blocking a user discards the whole cache, so the next
 * queryNewBlockedUsers reloads it. Unblocking removes only that user from the cached list, and
 * only when the API reports code 0. Pages merge like contribution messages: a null or "0" cursor
 * replaces the list, and any other cursor appends items and takes the new next cursor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ContribUserManagers {
	BlockedUserList userList;
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final UserRequestHelper api;

	public ContribUserManagers(UserRequestHelper api) {
		super();
		this.api = api;
	}

	public ActionMessage contribBlock(String userId) throws HttpException,
			ApiRequestException {
		// The API call runs outside the lock. Only clearing the cache is locked. Until a new query
		// runs, getBlockedUser returns null and hasMore returns false.
		ActionMessage m = api.contribBlock(userId);
		try {
			rwLocker.writeLock().lock();
			userList = null;
		} finally {
			rwLocker.writeLock().unlock();
		}
		return m;
	}

	public ActionMessage contribRemoveBlock(String userId)
			throws HttpException, ApiRequestException {
		ActionMessage m = api.contribRemoveBlock(userId);
		// A null result or a non-zero code leaves the cache untouched. The message is returned for
		// the caller to check.
		if (m == null || m.getCode() != 0) {
			return m;
		}
		removeUser(userId);
		return m;
	}

	private void removeUser(String userId) {
		try {
			rwLocker.writeLock().lock();
			if (userList == null || userList.getItems() == null) {
				return;
			}
			List<BlockedUser> users = userList.getItems();
			// Only the first entry with a matching id is removed, after which the scan stops.
			for (int i = 0; i < users.size(); i++) {
				if (StringUtils.equals(users.get(i).getUserId(), userId)) {
					users.remove(i);
					break;
				}
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public List<BlockedUser> getBlockedUser() {
		try {
			rwLocker.readLock().lock();
			return userList == null ? null : userList.getItems();
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public boolean hasMore() {
		try {
			rwLocker.readLock().lock();
			return userList == null ? false : !userList.getNext()
					.equalsIgnoreCase("-1");
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public List<BlockedUser> queryNewBlockedUsers(LoadPolicy loadPolicy,
			String userId) throws HttpException, ApiRequestException,
			ApiNetworkException, IOException {
		queryBlockedUserList(loadPolicy, null, userId);
		return getBlockedUser();
	}

	public int queryMoreBlockedUsers(String userId) throws ApiNetworkException,
			IOException, ApiRequestException, HttpException {
		if (userList == null || userList.getItems() == null
				|| userList.getItems().size() == 0) {
			// Returns -1 when nothing is loaded or the list is empty, and also when the next
			// cursor is "-1".
			return -1;
		} else {
			String next = userList.getNext();
			if (next.equalsIgnoreCase("-1")) {
				return -1;
			}
			int oldLen = userList.getItems().size();
			queryBlockedUserList(LoadPolicy.REMOTE_ONLY, next, userId);
			// For example, 20 stored users plus a page of 10 returns 30 - 20 = 10.
			return userList.getItems().size() - oldLen;
		}
	}

	private BlockedUserList queryBlockedUserList(LoadPolicy loadPolicy,
			String cursor, String userId) throws HttpException,
			ApiRequestException, ApiNetworkException, IOException {
		try {
			rwLocker.writeLock().lock();
			BlockedUserList r = api.queryBlockedUsers(loadPolicy, cursor,
					userId);
			if (userList == null) {
				// The first load needs a non-null items list. Otherwise userList stays null and
				// the method returns null.
				if (r != null && r.getItems() != null) {
					userList = r;
				} else {
					return null;
				}
			} else {
				// A null response, or one without items, keeps the current list and cursor.
				if (r != null && r.getItems() != null) {
					// A missing or "0" cursor replaces the list, otherwise the page is appended
					if (cursor == null || cursor.equals("0")) {
						userList = r;
					} else {
						userList.getItems().addAll(r.getItems());
						userList.setNext(r.getNext());
					}
				}
			}
			return userList;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}
}
