/*
 * Caches second-hand article lists per user id in a TreeMap and loads them through the API in
 * pages of SIZE. loadNew returns a cached non-empty list or fetches the first page with cursor
 * "0". loadMore appends the page after the stored cursor to the same cached object. getMetas and
 * the two loaders use the read/write lock around map access and appends.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MySecondHandManager {

	/**
	 * Page size sent with every request, for both the first page and later pages.
	 */
	private static int SIZE = 20; // 每次拉取的数目

	/**
	 * Cached pages keyed by user id; TreeMap keeps the keys ordered.
	 */
	private Map<String, ArticleMetas> mySecondHandMap;

	ReentrantReadWriteLock locker;

	UserRequestHelper zhiyueApi; // 系统API

	public MySecondHandManager(UserRequestHelper zhiyueApi) {
		super();

		this.mySecondHandMap = new TreeMap<String, ArticleMetas>();
		this.locker = new ReentrantReadWriteLock();

		this.zhiyueApi = zhiyueApi;
	}

	public void clear() {
		mySecondHandMap.clear();
	}

	public void clear(String userId) {
		mySecondHandMap.remove(userId);
	}

	/** 加载新数据. 已有缓存数据时直接返回缓存 */
	public ArticleMetas loadNew(String userId, String when) throws HttpException, ApiRequestException{
		// The cache is looked up by userId.
		ArticleMetas metas = getMetas(userId);
		if(metas != null && metas.getItems() != null && metas.getItems().size() > 0){
			// 已有缓存数据，直接返回
		}else{
			// "0" asks for the first page.
			metas = zhiyueApi.getSecondHandArticles(userId, when, "0", SIZE);

			try {
				locker.writeLock().lock();
				// Empty or null responses are not cached, so the next call tries the network
				// again.
				if(metas != null && metas.getItems() != null && metas.getItems().size() > 0){
					putMetas(userId, metas);
				}
			} finally {
				locker.writeLock().unlock();
			}
		}

		return metas;
	}

	/** 加载更多数据. 分页加载,利用next值分页 */
	public int loadMore(String userId, String when) throws HttpException, ApiRequestException {
		ArticleMetas metas = getMetas(userId);
		// With nothing cached, this falls back to loadNew and returns that page's item count.
		if(metas == null || metas.getItems() == null || metas.getItems().size() <= 0){
			ArticleMetas loaded = loadNew(userId, when);
			return loaded == null || loaded.getItems() == null ? 0 : loaded.getItems().size();
		}

		int size = 0;

		// A negative next value means no further pages, so 0 is returned without a request.
		if(metas.getLongNext() < 0){
			return size;
		}

		ArticleMetas newMetas = zhiyueApi.getSecondHandArticles(userId, when, metas.getNext(), SIZE);
		try {
			locker.writeLock().lock();

			if(newMetas != null && newMetas.getItems() != null){
				// Appends when the page has items or a non-blank cursor, so an empty page can
				// still move the cursor forward.
				if(newMetas.getItems().size() > 0 || StringUtils.isNotBlank(newMetas.getNext())){
					metas.getItems().addAll(newMetas.getItems());
					metas.setNext(newMetas.getNext());
				}
			}
			if(newMetas != null && newMetas.getItems() != null){
				size = newMetas.getItems().size();
			}

		} finally {
			locker.writeLock().unlock();
		}

		return size;
	}


	public ArticleMetas getMetas(String userId) {
		try {
			locker.readLock().lock();

			// Blank ids always miss, to match putMetas.
			if(StringUtils.isBlank(userId)) return null;

			return mySecondHandMap.get(userId);
		} finally {
			locker.readLock().unlock();
		}
	}

	private void putMetas(String userId, ArticleMetas metas) {
		// Blank keys are never stored, so pages for a blank user id are not cached.
		if(!StringUtils.isBlank(userId)){

			mySecondHandMap.put(userId, metas);
		}
	}

}
