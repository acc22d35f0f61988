/*
 * Holds the current service-category tree loaded through the request helper, and each time it is
 * replaced compares old and new trees to drop and expire the per-category item managers whose
 * categories changed or vanished. querySpCatList returns the held tree or loads it local-first,
 * and updateSpCatList forces a remote-first load on refresh or on the first non-refresh call.
 * Loaded trees get shop clips attached before being stored, and the read-write lock covers both
 * the swap and the diff run during it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class SpCatsManager {
    static final String TAG = "SpCatsManager";

    AppClipManager appClipManager;
    SpItemManagers managers;
    UserRequestHelper api;
    SpCatList spCatList;
    ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    /**
     * Counts non-refresh calls to updateSpCatList; only the first of them triggers a remote load.
     */
    int checkRefreshCount;

    public SpCatsManager(UserRequestHelper api,SpItemManagers managers,AppClipManager appClipManager) {
        this.api = api;
        this.managers=managers;
        this.checkRefreshCount = 0;
        this.appClipManager = appClipManager;
    }

    public SpCatList getSpCatList() {
        try {
            readWriteLock.readLock().lock();
            return spCatList;
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    /**
     * diff runs under the write lock before assignment so it still sees the previous tree and no
     * reader sees the new one before stale managers are dropped.
     */
    public void setSpCatList(SpCatList spCatList) {
        try {
            readWriteLock.writeLock().lock();
            diff(this.spCatList,spCatList);
            this.spCatList = spCatList;
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }
    /**
     * Walks the old tree. A node is dropped and expired when it has no counterpart or no update
     * value, or its update value differs from the new node's; nodes whose parent is "0" are never
     * dropped. When a node is dropped for lacking a counterpart, its whole subtree is walked with
     * null and dropped too. Example: old update "a", new update "b" drops the node, then each
     * child is matched by id via find.
     */
    private void diff(SpCatList oldCat,SpCatList newCat){
        if(oldCat!=null){
            if(newCat==null|| oldCat.getCatItem().getUpdate()==null){
                if(!"0".equals(oldCat.getParent())) {
                    managers.remove(oldCat.getId());
                    managers.expireCat(oldCat.getId());
                }
                for(SpCatList son:oldCat.getSons())
                    diff(son,null);
            }else{
                if (!oldCat.getCatItem().getUpdate().equals(newCat.getCatItem().getUpdate()) && !"0".equals(oldCat.getParent())){
                    managers.remove(oldCat.getId());
                    managers.expireCat(oldCat.getId());
                }
                for(SpCatList son:oldCat.getSons())
                    diff(son,newCat.find(son.getId()));
            }
        }


    }
    /**
     * Loads only when nothing is held yet, so later calls return the held tree without a request.
     */
    public SpCatList querySpCatList() throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        SpCatList spCatList = getSpCatList();
        if (null == spCatList) {
            spCatList = querySpCatList(ApiConstants.LoadPolicy.LOCAL_FIRST);
        }
        return spCatList;
    }

    public SpCatList updateSpCatList(boolean refresh) throws ApiRequestException, HttpException, ApiNetworkException, IOException {

        if (refresh) {
            querySpCatList(ApiConstants.LoadPolicy.REMOTE_FIRST);
        } else {
            // Post-increment: the first call sees 0, loads remote-first and leaves the count at 1;
            // every later non-refresh call returns the held tree.
            if (checkRefreshCount++ > 0) {
                return getSpCatList();
            } else {
                querySpCatList(ApiConstants.LoadPolicy.REMOTE_FIRST);
            }
        }
        return getSpCatList();
    }

    /**
     * When the load returns null the held tree is kept and returned; shop clips are attached only
     * when the clip manager has clips.
     */
    public SpCatList querySpCatList(ApiConstants.LoadPolicy policy) throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        SpCatList d = api.loadSpCatList(policy);
        if (null != d) {
            if (this.appClipManager.getAppClips()!=null)
                d.genShops(this.appClipManager.getAppClips().getShopClips());
            setSpCatList(d);
        }
        return getSpCatList();
    }
}
