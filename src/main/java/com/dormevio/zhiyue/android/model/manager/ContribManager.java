/*
 * Holds the paged contribution list for one ContribType, guarded by a read-write lock. The list
 * starts as null. It is filled either by ifNullThenSet or by the first successful query. Later
 * queries either clear it and refill it, or append a page. getMoreContribList reads the stored
 * next cursor and requests the following page, then reports how much the list grew. Queries hold
 * the write lock for the whole network call.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.constant.ContribConstants.ContribType;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ContribManager {
	/**
	 * Null until it is seeded or first loaded. It is read and changed only while rwLocker is held.
	 */
	ContribList contribList;
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final ContribType type;
	final UserRequestHelper api;
	HtmlParserImpl htmlParserImpl;
	int maxArticleImageWidthPixels;

	public ContribManager(ContribType type, UserRequestHelper api,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
		super();
		this.type = type;
		this.api = api;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	/**
	 * Returns the shared list object, not a copy. Later appends or clears are therefore visible
	 * through the returned reference.
	 */
	public ContribList getContribList() {
		try {
			rwLocker.readLock().lock();
			return contribList;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public void removeContribByUser(String userId) {
		try {
			rwLocker.writeLock().lock();
			if (contribList != null) {
				contribList.removeContribByUser(userId);
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Only the first non-null assignment takes effect. Once a list exists, later calls are logged
	 * and ignored, so seeding never overwrites loaded data.
	 */
	public void ifNullThenSet(ContribList contribList) {
		try {
			rwLocker.writeLock().lock();
			if (this.contribList == null) {
				Logger.d("ContribManager ifNullThenSet", "set contrib in appStartup");
				this.contribList = contribList;
			} else {
				Logger.d("ContribManager ifNullThenSet ", "set contrib in appStartup failed");
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public ContribList getNewContribList(String userId, LoadPolicy loadPolicy,
			String articleId, String itemId,
			String circleId) throws HttpException, ApiRequestException,
			ApiNetworkException, IOException {
		// A null cursor makes queryContribList treat the request as a first page, which clears any
		// existing items before adding the response.
		return queryContribList(userId, loadPolicy, null, articleId, itemId, circleId);
	}

	// Returns the number of newly loaded items, or -1 when there is nothing more to load
	public int getMoreContribList(String userId, String articleId, String itemId,
			String circleId) throws HttpException, ApiRequestException,
			ApiNetworkException, IOException {
		ContribList cl = getContribList();
		// Returns -1 when nothing is loaded yet, so a first page must be fetched with
		// getNewContribList before paging.
		if (cl == null || cl.size() == 0) {
			return -1;
		} else {
			String next = cl.getNext();
			// A cursor of "-1", compared without regard to case, means the server has no further
			// page. The cursor must be non-null here.
			if (next.equalsIgnoreCase("-1")) {
				return -1;
			} else {
				Logger.d("ContribManager", "get more contrib type = " + type + ", next = " + next);
				int oldLen = cl.size();
				ContribList n = queryContribList(userId, LoadPolicy.REMOTE_ONLY, next, articleId, itemId, circleId);
				int newLen = n == null ? 0 : n.size();
				// For example, with 20 items stored and a page that brings the list to 30, the
				// method returns 30 - 20 = 10.
				return newLen - oldLen;
			}
		}
	}

	private ContribList queryContribList(String userId, LoadPolicy loadPolicy,
			String cursor, String articleId, String itemId, String circleId)
			throws HttpException, ApiRequestException, ApiNetworkException,
			IOException {
		try {
			// The write lock is held through the API request, so getContribList and
			// removeContribByUser block until the response arrives.
			rwLocker.writeLock().lock();
			ContribWithUserBvo r = api.queryContribList(userId, loadPolicy,
					cursor, articleId, type, itemId, circleId);
			if (contribList == null) {
				// A null response on the first load leaves contribList null, and null is returned.
				if (r != null) {
					contribList = new ContribList(r, htmlParserImpl,
							maxArticleImageWidthPixels);
				}
			} else {
				if (r != null) {
					// A missing or "0" cursor means a fresh first page
					if (cursor == null || cursor.equals("0")) {
						contribList.clear();
					}
					// maxArticleImageWidthPixels is used only when the list is first constructed.
					// Appends pass only the HTML parser.
					contribList.add(r, htmlParserImpl);
				}
			}
			return contribList;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}
}
