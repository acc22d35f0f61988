/*
 * Keeps a city's second-hand category tree as SecondHandTypeMeta loaded through ZhiyueModel. Until
 * getAllSecondHandTypes succeeds, both getters return empty lists. getSortList maps the top level.
 * getSortSubList searches only the top level for one id and maps that sort's children. Both return
 * new IdNameMeta lists built on each call.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-hand categories of a city, loaded once through ZhiyueModel and kept: the top-level
 * sorts and the sub-sorts of each.
 */
public class SecondHandTypeManager {
    final ZhiyueModel zhiyueModel;
    /**
     * Empty at first, so the getters give empty lists before a load succeeds.
     */
    private List<SecondHandTypeMeta> types = new ArrayList<>();

    public SecondHandTypeManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** Loads the categories of the city; true once they are kept. */
    public Boolean getAllSecondHandTypes(String city) throws Exception {
        List<SecondHandTypeMeta> loaded = zhiyueModel.getAllSecondHandTypes(city);
        if (loaded == null) {
            return false;
        }
        // The loaded list replaces the kept one whole; nothing is merged.
        types = loaded;
        return true;
    }

    public List<IdNameMeta> getSortList() {
        return toMetas(types);
    }

    /** The sub-sorts of the sort with this id; empty when it has none. */
    public List<IdNameMeta> getSortSubList(String id) {
        // Only top-level sorts are searched, so a sub-sort's id gives an empty list. The first
        // sort whose id matches and has children wins; a match with null children is passed over
        // and can end in the empty list.
        for (SecondHandTypeMeta type : types) {
            if (type.getId().equals(id) && type.getChildren() != null) {
                return toMetas(type.getChildren());
            }
        }
        return new ArrayList<>();
    }

    /**
     * Only the id and name are copied into a new list, so callers may change it without touching
     * the kept types.
     */
    private static List<IdNameMeta> toMetas(List<SecondHandTypeMeta> list) {
        List<IdNameMeta> metas = new ArrayList<>();
        for (SecondHandTypeMeta type : list) {
            metas.add(new IdNameMeta(type.getId(), type.getName()));
        }
        return metas;
    }
}
