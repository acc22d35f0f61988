/*
 * Caches follow lists for each (type, starType) pair in a TreeMap under the key "type_starType",
 * loading pages of SIZE items through UserRequestHelper. loadNew returns the cached list when it
 * has items; otherwise it fetches the first page from cursor "0" and caches the result only if it
 * is non-empty. loadMore appends the next page onto the cached list in place, or falls back to a
 * forced loadNew when the cache has no items. follow and unFollow go straight to the API and leave
 * the cache alone.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 用于管理一些关注列表，包括关注、被关注等
 *
 */
public class UserFollowManager {
    
    UserRequestHelper zhiyueApi;
    
    public static final int TYPE_USER = 1;
    
    public final static String FOLLOW_ME_ING = "0";
    public final static String FOLLOW_ME_ED = "1";

    /**
     * Page size sent with every list request: 20.
     */
    private static int SIZE = 20;
    // 这个用于保存关注的，key 为 type_starType
    private Map<String, UserFollowMetaList> myFollowMap = new TreeMap();

    
    public UserFollowManager(UserRequestHelper zhiyueApi) {
        this.zhiyueApi = zhiyueApi;
    }
    
    /**
     * The id is sent as its decimal string and the API reply is returned unchanged, possibly null.
     */
    public ActionMessage follow(int id, String type) throws ApiRequestException,  HttpException {
        ActionMessage msg = zhiyueApi.follow(id + "", type);
        if (msg != null && msg.getCode() == 0) {
        }
        return msg;
    }
    
    public ActionMessage unFollow(int id, String type)  throws ApiRequestException,  HttpException {
        ActionMessage msg = zhiyueApi.unFollow(id + "", type);
        if (msg != null && msg.getCode() == 0) {
        }
        return msg;
    }
    
    public void clear() {
        myFollowMap.clear();
    }

    /**
     * Dropping the entry makes the next loadNew for this pair call the API.
     */
    public void clear(String type, String starType) {
        String key = getMapKey(type, starType);
        myFollowMap.remove(key);
    }

    /**
     * force only chooses REMOTE_ONLY over LOCAL_FIRST when nothing usable is cached; a cached
     * non-empty list is returned even with force true.
     */
    public UserFollowMetaList loadNew(String type, String starType, boolean force) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        UserFollowMetaList meta = getMetas(type, starType);
        if (meta != null && meta.getItems() != null && meta.getItems().size() > 0) return meta;
        
        
        meta = zhiyueApi.getUserFollowList(type, starType, "0", SIZE, force ? ApiConstants.LoadPolicy.REMOTE_ONLY : LoadPolicy.LOCAL_FIRST);
        // The lock covers only the cache write, not the request above it. Any failure while
        // storing is swallowed, so the fetched list is still returned.
        try {
            locker.writeLock().lock();
            if (meta != null && meta.getItems() != null && meta.getItems().size() > 0) {
                putMetas(type, starType, meta);
            }
        } catch (Throwable e) {
            // caching failures are ignored, the loaded list is still returned
        } finally {
            locker.writeLock().unlock();
        }
        
        return meta;
    }
    
    public int loadMore(String type, String starType) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        UserFollowMetaList meta = getMetas(type, starType);
        if (meta != null && meta.getItems() != null && meta.getItems().size() > 0) {
            // A numeric next below zero, for example -1, means no more pages, so 0 is returned
            // without a request.
            if (meta.getLongNext() < 0) return 0;
            
            UserFollowMetaList metaMore = zhiyueApi.getUserFollowList(type, starType, meta.getNext(), SIZE, LoadPolicy.REMOTE);
            try {
                locker.writeLock().lock();
                // Merges when the page has items or at least a non-blank cursor, so an empty page
                // that still carries a cursor moves next forward. The cached list object is
                // changed in place.
                if (metaMore != null && metaMore.getItems() != null && (metaMore.getItems().size() > 0 || StringUtils.isNotBlank(metaMore.getNext()))){
                    meta.getItems().addAll(metaMore.getItems());
                    meta.setNext(metaMore.getNext());
                }
                
                // Reports how many new items came back, or 0 when the reply or its list is null.
                return metaMore != null && metaMore.getItems() != null ? metaMore.getItems().size() : 0;
            } finally {
                locker.writeLock().unlock();
            }
            
        }
        else {
            // With no cached items, the first page is loaded remotely and its size is returned.
            UserFollowMetaList metaLoadNew = loadNew(type, starType, true);
            return metaLoadNew != null && metaLoadNew.getItems() != null ? metaLoadNew.getItems().size() : 0;
        }
    }
    
    /**
     * For example, type "1" and starType "0" give "1_0".
     */
    private String getMapKey(String type, String starType) {
        return type + "_" + starType;
    }
    
    ReentrantReadWriteLock locker = new ReentrantReadWriteLock();
    public UserFollowMetaList getMetas(String type, String starType) {
        try {
            locker.readLock().lock();
            // A blank type or starType yields null here, and putMetas skips it too, so such pairs
            // are fetched every time.
            if (StringUtils.isBlank(type) || StringUtils.isBlank(starType)) return null;
            return myFollowMap.get(getMapKey(type, starType));
        } finally {
            locker.readLock().unlock();
        }
    }

    private void putMetas(String type, String starType, UserFollowMetaList meta) {
        if (StringUtils.isBlank(type) || StringUtils.isBlank(starType)) return;
        myFollowMap.put(getMapKey(type, starType), meta);
    }
}
