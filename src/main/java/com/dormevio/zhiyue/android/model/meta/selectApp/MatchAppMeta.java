/*
 * Serializable container that pairs one RecommendApp with a list of SelectAppItemMeta entries. The
 * setter stores the given list reference and the getter returns that same reference.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.io.Serializable;
import java.util.List;

public class MatchAppMeta implements Serializable {
    RecommendApp recommendApp;
    List<SelectAppItemMeta> selectApp;

    public RecommendApp getRecommendApp() {
        return recommendApp;
    }

    public void setRecommendApp(RecommendApp recommendApp) {
        this.recommendApp = recommendApp;
    }

    public List<SelectAppItemMeta> getSelectApp() {
        return selectApp;
    }

    public void setSelectApp(List<SelectAppItemMeta> selectApp) {
        this.selectApp = selectApp;
    }
}
