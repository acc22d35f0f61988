/*
 * Keeps one item manager per category id in a concurrent map and a persisted list of expired
 * category ids loaded at construction. remove drops a manager so the next grab builds a new one,
 * and expireCat appends an id once and saves the whole list through the request helper. grab
 * creates managers on demand, flags them as expired when their id is in the list, and wires each
 * to the shared status map.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpItemManagers {
    final UserRequestHelper api;
    ConcurrentHashMap<String,SpItemsManager> data;
    List<String> expiredCatList;
    Map<String,String> statusAllMap;
    public SpItemManagers(UserRequestHelper api){
        this.api=api;
        data=new ConcurrentHashMap<String,SpItemsManager>();
        expiredCatList=api.loadExpiredCatList();
        statusAllMap=new HashMap<String,String>();
    }
    public void remove(String catId){
        data.remove(catId);
    }
    /**
     * A repeated id changes nothing and is not saved again.
     */
    public void expireCat(String catId){
        if(expiredCatList==null) expiredCatList=new ArrayList<String>();
        if(!expiredCatList.contains(catId)){
            expiredCatList.add(catId);
            api.saveExpiredCatList(expiredCatList);
        }
    }
    public SpItemsManager get(String catId){
        return data.get(catId);
    }
    public Map<String,String> getStatusAllMap(){
        return statusAllMap;
    }
    /**
     * Synchronized so two callers for the same catId get one shared manager. Every manager shares
     * statusAllMap, and a status change drops that item's entry. A null expiredCatList means no
     * category has expired yet.
     */
    public synchronized SpItemsManager grab(String catId){
        SpItemsManager retVal=data.get(catId);
        if(retVal==null){
            // The expired flag is read only at creation, so a category expired later affects its
            // manager only after remove, as the category diff does before calling expireCat.
            retVal=new SpItemsManager(api,catId,expiredCatList!=null&&expiredCatList.contains(catId),statusAllMap,new ChangeStatusListener(){
                @Override
                public void onChange(String itemId) {
                    statusAllMap.remove(itemId);
                }
            });
            data.put(catId,retVal);
        }
        return retVal;
    }
}
